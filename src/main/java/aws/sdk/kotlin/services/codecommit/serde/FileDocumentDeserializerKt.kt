/*
 * Turns one JSON object into a File model. Four field descriptors name the keys absolutePath,
 * blobId, fileMode and relativePath, and the object descriptor registers them. A field loop then
 * copies each matched value into a File.Builder, and correctErrors and build run afterwards to
 * produce the result. Unlike the error readers, it takes a Deserializer rather than raw bytes, so
 * the caller decides where in the input the object starts.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.File
import aws.sdk.kotlin.services.codecommit.model.FileModeTypeEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFileDocument(deserializer: Deserializer): File {
    val builder = File.Builder()
    val ABSOLUTE_PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("absolutePath"))
    val BLOB_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("blobId"))
    val FILE_MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fileMode"))
    val RELATIVE_PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("relativePath"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ABSOLUTE_PATH_DESCRIPTOR)
        field(BLOB_ID_DESCRIPTOR)
        field(FILE_MODE_DESCRIPTOR)
        field(RELATIVE_PATH_DESCRIPTOR)
    }
    val fieldIterator = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    loop@while (true) {
        when (fieldIterator.findNextFieldIndex()) {
            ABSOLUTE_PATH_DESCRIPTOR.index -> builder.absolutePath = fieldIterator.deserializeString()
            BLOB_ID_DESCRIPTOR.index -> builder.blobId = fieldIterator.deserializeString()
            // fileMode arrives as a JSON string and is mapped to FileModeTypeEnum through
            // fromValue, in line with the descriptor's Enum kind.
            FILE_MODE_DESCRIPTOR.index -> builder.fileMode = FileModeTypeEnum.fromValue(fieldIterator.deserializeString())
            RELATIVE_PATH_DESCRIPTOR.index -> builder.relativePath = fieldIterator.deserializeString()
            // Null means the object has ended. Unmatched keys go to skipValue, so extra keys are
            // passed over rather than stored.
            null -> break@loop
            else -> fieldIterator.skipValue()
        }
    }
    // correctErrors runs only after the loop, so it sees every field the input set, and it runs
    // before build.
    builder.correctErrors()
    return builder.build()
}
