/*
 * Reads one JSON object into a FileMetadata model through a FileMetadata.Builder, matching the
 * keys absolutePath, blobId and fileMode. It follows the same descriptor-then-loop pattern as
 * deserializeFileDocument but has no relativePath field, so a relativePath key in the input lands
 * in the skip branch. The caller supplies a Deserializer that is already positioned at the object.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileMetadata
import aws.sdk.kotlin.services.codecommit.model.FileModeTypeEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFileMetadataDocument(deserializer: Deserializer): FileMetadata {
    val builder = FileMetadata.Builder()
    val ABSOLUTE_PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("absolutePath"))
    val BLOB_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("blobId"))
    val FILE_MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fileMode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ABSOLUTE_PATH_DESCRIPTOR)
        field(BLOB_ID_DESCRIPTOR)
        field(FILE_MODE_DESCRIPTOR)
    }
    val fieldIterator = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    loop@while (true) {
        when (fieldIterator.findNextFieldIndex()) {
            ABSOLUTE_PATH_DESCRIPTOR.index -> builder.absolutePath = fieldIterator.deserializeString()
            BLOB_ID_DESCRIPTOR.index -> builder.blobId = fieldIterator.deserializeString()
            // The string value is converted with FileModeTypeEnum.fromValue before it is stored.
            FILE_MODE_DESCRIPTOR.index -> builder.fileMode = FileModeTypeEnum.fromValue(fieldIterator.deserializeString())
            null -> break@loop
            else -> fieldIterator.skipValue()
        }
    }
    // correctErrors runs only after the whole object has been read, and it runs before build.
    builder.correctErrors()
    return builder.build()
}
