/*
 * Writes a Location as a JSON object with the field names filePath, filePosition and
 * relativeFileVersion, matching the deserializer. A null property is left out rather than written
 * as null, and the enum is written as its string value.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.Location
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeLocationDocument(serializer: Serializer, input: Location) {
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val FILEPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("filePosition"))
    val RELATIVEFILEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("relativeFileVersion"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILEPATH_DESCRIPTOR)
        field(FILEPOSITION_DESCRIPTOR)
        field(RELATIVEFILEVERSION_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        input.filePosition?.let { field(FILEPOSITION_DESCRIPTOR, it) }
        // The enum's value string is written, not the Kotlin constant name.
        input.relativeFileVersion?.let { field(RELATIVEFILEVERSION_DESCRIPTOR, it.value) }
    }.endStruct()
}
