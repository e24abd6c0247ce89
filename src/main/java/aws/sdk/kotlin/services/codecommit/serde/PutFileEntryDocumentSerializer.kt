/*
 * Writes PutFileEntry values, including a nested source-file specifier, into a caller-supplied
 * serializer as JSON objects. The outer writer hands the nested struct to the second function by
 * reference, so both write into the same serializer.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PutFileEntry
import aws.sdk.kotlin.services.codecommit.model.SourceFileSpecifier
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.util.encodeBase64String

/**
 * The file's content goes out as a base64 string.
 */
internal fun serializePutFileEntryDocument(serializer: Serializer, input: PutFileEntry) {
    val FILECONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("fileContent"))
    val FILEMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fileMode"))
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val SOURCEFILE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("sourceFile"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILECONTENT_DESCRIPTOR)
        field(FILEMODE_DESCRIPTOR)
        field(FILEPATH_DESCRIPTOR)
        field(SOURCEFILE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out entirely; for example, an entry with only filePath set
        // produces an object with just the "filePath" key.
        input.fileContent?.let { field(FILECONTENT_DESCRIPTOR, it.encodeBase64String()) }
        // The enum is written as its value string.
        input.fileMode?.let { field(FILEMODE_DESCRIPTOR, it.value) }
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        // The function reference lets the serializer open a nested object for sourceFile and run
        // serializeSourceFileSpecifierDocument inside it.
        input.sourceFile?.let { field(SOURCEFILE_DESCRIPTOR, it, ::serializeSourceFileSpecifierDocument) }
    }
}

internal fun serializeSourceFileSpecifierDocument(serializer: Serializer, input: SourceFileSpecifier) {
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val ISMOVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("isMove"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILEPATH_DESCRIPTOR)
        field(ISMOVE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        // isMove is written only when non-null, so false is sent explicitly while null leaves the
        // key out.
        input.isMove?.let { field(ISMOVE_DESCRIPTOR, it) }
    }
}
