package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.File
import aws.sdk.kotlin.services.codecommit.model.FileModeTypeEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Builds a File from the current JSON object. Any of the four fields may be absent, and an absent
 * field is left unset on the builder.
 */
internal fun deserializeFileDocument(deserializer: Deserializer): File {
    val ret = File.Builder()
    val ABSOLUTE_PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("absolutePath"))
    val BLOB_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("blobId"))
    val FILE_MODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fileMode"))
    val RELATIVE_PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("relativePath"))
    val OBJ_DESCRIPTOR_9 = SdkObjectDescriptor.build {
        field(ABSOLUTE_PATH_DESCRIPTOR)
        field(BLOB_ID_DESCRIPTOR)
        field(FILE_MODE_DESCRIPTOR)
        field(RELATIVE_PATH_DESCRIPTOR)
    }
    val ret_object_10 = deserializer.deserializeStruct(OBJ_DESCRIPTOR_9)
    loop@while (true) {
        when (ret_object_10.findNextFieldIndex()) {
            ABSOLUTE_PATH_DESCRIPTOR.index -> ret.absolutePath = ret_object_10.deserializeString()
            BLOB_ID_DESCRIPTOR.index -> ret.blobId = ret_object_10.deserializeString()
            // The descriptor has the Enum kind, but the value is read as a string and mapped
            // through FileModeTypeEnum.fromValue.
            FILE_MODE_DESCRIPTOR.index -> ret.fileMode = FileModeTypeEnum.fromValue(ret_object_10.deserializeString())
            RELATIVE_PATH_DESCRIPTOR.index -> ret.relativePath = ret_object_10.deserializeString()
            null -> break@loop
            else -> ret_object_10.skipValue()
        }
    }
    // Runs only after the loop ends, so it sees every field the payload set.
    ret.correctErrors()
    return ret.build()
}
