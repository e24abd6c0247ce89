/*
 * Rebuilds a RepositoryTrigger from a Deserializer, using the same JSON names as
 * serializeRepositoryTriggerDocument. A loop asks for the index of the next known field and fills
 * the matching builder property, and it stops when no fields remain. Each list is collected into a
 * new mutable list. The builder is built only after the whole struct has been read.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.RepositoryTrigger
import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerEventEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeRepositoryTriggerDocument(deserializer: Deserializer) : RepositoryTrigger {
    val builder = RepositoryTrigger.Builder()
    
    val BRANCHES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("branches"))
    val CUSTOMDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("customData"))
    val DESTINATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationArn"))
    val EVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("events"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BRANCHES_DESCRIPTOR)
        field(CUSTOMDATA_DESCRIPTOR)
        field(DESTINATIONARN_DESCRIPTOR)
        field(EVENTS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    
    // Fields may arrive in any order. A key that never appears leaves its builder property
    // untouched. A repeated key overwrites the value it set earlier.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BRANCHES_DESCRIPTOR.index -> builder.branches =
                    deserializer.deserializeList(BRANCHES_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // nextHasValue detects a JSON null element. For example, ["main",
                            // null, "dev"] gives ["main", "dev"], so the result can be shorter
                            // than the input array.
                            if (nextHasValue()) {
                                val el0 = deserializeString()
                                col0.add(el0)
                            } else {
                                // null elements are consumed but not collected
                                deserializeNull()
                            }
                        }
                        col0
                    }
                CUSTOMDATA_DESCRIPTOR.index -> builder.customData = deserializeString()
                DESTINATIONARN_DESCRIPTOR.index -> builder.destinationArn = deserializeString()
                // Events follow the same loop as branches, except that each non-null string is
                // converted to RepositoryTriggerEventEnum before it is added.
                EVENTS_DESCRIPTOR.index -> builder.events =
                    deserializer.deserializeList(EVENTS_DESCRIPTOR) {
                        val col0 = mutableListOf<RepositoryTriggerEventEnum>()
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                // fromValue maps the wire string to an enum value. What happens
                                // with a string that matches no constant depends on
                                // RepositoryTriggerEventEnum.
                                val el0 = RepositoryTriggerEventEnum.fromValue(deserializeString())
                                col0.add(el0)
                            } else {
                                // null elements are consumed but not collected
                                deserializeNull()
                            }
                        }
                        col0
                    }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // A null index means the struct has no more fields. Unrecognised keys are skipped
                // rather than rejected.
                null -> break@loop
                else -> skipValue()
            }
        }
    }


    // Properties whose keys never appeared keep whatever the builder held when build is called.
    return builder.build()
}
