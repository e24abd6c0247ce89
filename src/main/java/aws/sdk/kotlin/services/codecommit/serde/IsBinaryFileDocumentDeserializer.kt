/*
 * Reads a JSON object with boolean "base", "destination" and "source" keys into an IsBinaryFile
 * value, one flag per side, using a deserializer passed in by the caller rather than a raw
 * payload.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.IsBinaryFile
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * A side that the file is absent from stays null.
 */
internal fun deserializeIsBinaryFileDocument(deserializer: Deserializer): IsBinaryFile {
    val builder = IsBinaryFile.Builder()
    val BASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("base"))
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("destination"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("source"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASE_DESCRIPTOR)
        field(DESTINATION_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
    }
    // Keys may arrive in any order; unknown keys are skipped, and a repeated key overwrites its
    // earlier value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BASE_DESCRIPTOR.index -> builder.base = deserializeBoolean()
                DESTINATION_DESCRIPTOR.index -> builder.destination = deserializeBoolean()
                SOURCE_DESCRIPTOR.index -> builder.source = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // The value is built only after the whole object has been read, so
    // {"base":true,"source":false} gives base true, source false and destination unset.
    return builder.build()
}
