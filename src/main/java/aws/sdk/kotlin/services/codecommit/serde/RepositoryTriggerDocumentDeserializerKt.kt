/*
 * Reads one JSON object into a RepositoryTrigger by mapping the keys branches, customData,
 * destinationArn, events and name onto the builder. Scalar fields are read straight as strings.
 * Each of the two list fields opens a nested list read that collects elements until none remain,
 * and events strings are converted through RepositoryTriggerEventEnum.fromValue. Unrecognized keys
 * are skipped, and the builder goes through correctErrors before build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTrigger
import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerEventEnum
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeRepositoryTriggerDocument(deserializer: Deserializer): RepositoryTrigger {
    val builder = RepositoryTrigger.Builder()

    val BRANCHES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("branches"))
    val CUSTOMDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("customData"))
    val DESTINATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationArn"))
    val EVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("events"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    
    // Field indexes come from registration in this block, and findNextFieldIndex returns those
    // indexes. Each descriptor must therefore be added here for its branch in the loop below to
    // match.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BRANCHES_DESCRIPTOR)
        field(CUSTOMDATA_DESCRIPTOR)
        field(DESTINATIONARN_DESCRIPTOR)
        field(EVENTS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BRANCHES_DESCRIPTOR.index -> {
                    // List reads go through the outer deserializer with the field's descriptor,
                    // and the lambda's result replaces builder.branches as a whole. If the key is
                    // repeated, only the last list is kept.
                    builder.branches = deserializer.deserializeList(BRANCHES_DESCRIPTOR) {
                        val col0 = mutableListOf<kotlin.String>()
                        while (hasNextElement()) {
                            // A null element aborts the whole parse: ["main", null] throws on the
                            // second element instead of dropping it, and no RepositoryTrigger is
                            // returned.
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'branches'.")
                            val el0 = deserializeString()
                            col0.add(el0)
                        }
                        col0
                    }
                }
                CUSTOMDATA_DESCRIPTOR.index -> builder.customData = deserializeString()
                DESTINATIONARN_DESCRIPTOR.index -> builder.destinationArn = deserializeString()
                EVENTS_DESCRIPTOR.index -> {
                    builder.events = deserializer.deserializeList(EVENTS_DESCRIPTOR) {
                        val col0 = mutableListOf<RepositoryTriggerEventEnum>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'events'.")
                            val el0 = RepositoryTriggerEventEnum.fromValue(deserializeString())
                            col0.add(el0)
                        }
                        col0
                    }
                }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Reached only after the loop ends without an exception. Keys absent from the object leave
    // their builder fields unset.
    builder.correctErrors()
    return builder.build()
}
