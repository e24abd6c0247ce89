/*
 * Writes a SetFileModeEntry as a JSON object onto a serializer the caller supplies, so it can be
 * nested inside a larger document.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.SetFileModeEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSetFileModeEntryDocument(serializer: Serializer, input: SetFileModeEntry) {
    val FILEMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fileMode"))
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILEMODE_DESCRIPTOR)
        field(FILEPATH_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out entirely; the enum goes out as its value string, so an entry
        // with only fileMode set yields just a "fileMode" key.
        input.fileMode?.let { field(FILEMODE_DESCRIPTOR, it.value) }
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
    }
}
