/*
 * Reads an ObjectTypes object from a Deserializer already positioned at it. The object has three
 * keys, base, destination and source, and is built once the object ends.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ObjectTypeEnum
import aws.sdk.kotlin.services.codecommit.model.ObjectTypes
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Types are read as strings and mapped by ObjectTypeEnum.fromValue.
 */
internal fun deserializeObjectTypesDocument(deserializer: Deserializer): ObjectTypes {
    val builder = ObjectTypes.Builder()
    val BASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("base"))
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("destination"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("source"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASE_DESCRIPTOR)
        field(DESTINATION_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
    }
    // Keys may appear in any order. An absent key leaves its field unset, and keys beyond the
    // three are skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Example: {"base":"x","source":"y"} sets base and source and leaves destination
                // unset.
                BASE_DESCRIPTOR.index -> builder.base = ObjectTypeEnum.fromValue(deserializeString())
                DESTINATION_DESCRIPTOR.index -> builder.destination = ObjectTypeEnum.fromValue(deserializeString())
                SOURCE_DESCRIPTOR.index -> builder.source = ObjectTypeEnum.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
