/*
 * Reads a nested JSON object into a FileModes value through a deserializer the caller already
 * holds, setting base, destination and source as enum values and skipping unknown members.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileModeTypeEnum
import aws.sdk.kotlin.services.codecommit.model.FileModes
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Modes are read as strings and mapped by FileModeTypeEnum.fromValue.
 */
internal fun deserializeFileModesDocument(deserializer: Deserializer): FileModes {
    val builder = FileModes.Builder()
    val BASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("base"))
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("destination"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("source"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASE_DESCRIPTOR)
        field(DESTINATION_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
    }
    // The deserializer is shared with the caller, so reading continues from wherever the caller
    // left it, and the loop runs until findNextFieldIndex reports no more members.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each of the three members is matched by name, so JSON order does not matter, and
                // an absent member leaves its mode unset.
                BASE_DESCRIPTOR.index -> builder.base = FileModeTypeEnum.fromValue(deserializeString())
                DESTINATION_DESCRIPTOR.index -> builder.destination = FileModeTypeEnum.fromValue(deserializeString())
                SOURCE_DESCRIPTOR.index -> builder.source = FileModeTypeEnum.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // build runs whether or not any mode was found.
    return builder.build()
}
