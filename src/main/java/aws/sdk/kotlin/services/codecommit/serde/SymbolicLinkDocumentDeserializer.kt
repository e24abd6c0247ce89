/*
 * Builds a SymbolicLink from a JSON object read off a caller-supplied deserializer. Four keys are
 * matched to descriptors; three are plain strings, and fileMode is read as a string and turned
 * into FileModeTypeEnum. Keys not listed are skipped, and the builder is corrected and built once
 * the object ends.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileModeTypeEnum
import aws.sdk.kotlin.services.codecommit.model.SymbolicLink
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSymbolicLinkDocument(deserializer: Deserializer): SymbolicLink {
    val builder = SymbolicLink.Builder()
    val ABSOLUTEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("absolutePath"))
    val BLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("blobId"))
    // Marked Enum, yet read below with deserializeString, so the wire form is a string.
    val FILEMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fileMode"))
    val RELATIVEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("relativePath"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ABSOLUTEPATH_DESCRIPTOR)
        field(BLOBID_DESCRIPTOR)
        field(FILEMODE_DESCRIPTOR)
        field(RELATIVEPATH_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ABSOLUTEPATH_DESCRIPTOR.index -> builder.absolutePath = deserializeString()
                BLOBID_DESCRIPTOR.index -> builder.blobId = deserializeString()
                // The string is passed to FileModeTypeEnum.fromValue, which picks the enum case
                // for that value.
                FILEMODE_DESCRIPTOR.index -> builder.fileMode = FileModeTypeEnum.fromValue(deserializeString())
                RELATIVEPATH_DESCRIPTOR.index -> builder.relativePath = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Needs the loop finished first, since the body's fields only reach the builder inside it.
    builder.correctErrors()
    return builder.build()
}
