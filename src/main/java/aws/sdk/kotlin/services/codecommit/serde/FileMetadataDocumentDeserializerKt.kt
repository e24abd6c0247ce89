package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileMetadata
import aws.sdk.kotlin.services.codecommit.model.FileModeTypeEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Same shape as the File reader but without relativePath, so a "relativePath" key here falls to
 * skipValue.
 */
internal fun deserializeFileMetadataDocument(deserializer: Deserializer): FileMetadata {
    val ret = FileMetadata.Builder()
    val ABSOLUTE_PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("absolutePath"))
    val BLOB_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("blobId"))
    val FILE_MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fileMode"))
    val OBJ_DESCRIPTOR_9 = SdkObjectDescriptor.build {
        field(ABSOLUTE_PATH_DESCRIPTOR)
        field(BLOB_ID_DESCRIPTOR)
        field(FILE_MODE_DESCRIPTOR)
    }
    val ret_object_10 = deserializer.deserializeStruct(OBJ_DESCRIPTOR_9)
    loop@while (true) {
        when (ret_object_10.findNextFieldIndex()) {
            ABSOLUTE_PATH_DESCRIPTOR.index -> ret.absolutePath = ret_object_10.deserializeString()
            BLOB_ID_DESCRIPTOR.index -> ret.blobId = ret_object_10.deserializeString()
            // fileMode is read as a string and converted by FileModeTypeEnum.fromValue, even
            // though its descriptor uses the Enum kind.
            FILE_MODE_DESCRIPTOR.index -> ret.fileMode = FileModeTypeEnum.fromValue(ret_object_10.deserializeString())
            null -> break@loop
            else -> ret_object_10.skipValue()
        }
    }
    // Called after the loop, just before build, so every field the payload supplied is already
    // set.
    ret.correctErrors()
    return ret.build()
}
