/*
 * Reads a Location from a deserializer positioned at a JSON object, using the same three field
 * names that the matching serializer writes. Fields are read in whatever order they appear,
 * unknown fields are skipped, and fields that are absent stay unset on the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.Location
import aws.sdk.kotlin.services.codecommit.model.RelativeFileVersionEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLocationDocument(deserializer: Deserializer): Location {
    val builder = Location.Builder()
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val FILEPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("filePosition"))
    val RELATIVEFILEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("relativeFileVersion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILEPATH_DESCRIPTOR)
        field(FILEPOSITION_DESCRIPTOR)
        field(RELATIVEFILEVERSION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                FILEPATH_DESCRIPTOR.index -> builder.filePath = deserializeString()
                FILEPOSITION_DESCRIPTOR.index -> builder.filePosition = deserializeLong()
                // The enum is read as a plain JSON string and converted with fromValue.
                RELATIVEFILEVERSION_DESCRIPTOR.index -> builder.relativeFileVersion = RelativeFileVersionEnum.fromValue(deserializeString())
                // A null index marks the end of the object.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs once every field has been read, so it sees the builder's final state before build.
    builder.correctErrors()
    return builder.build()
}
