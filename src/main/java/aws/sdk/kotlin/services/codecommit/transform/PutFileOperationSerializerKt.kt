/*
 * Encodes a PutFileRequest as the JSON object that forms the PutFile request body, and JvmName
 * fixes the JVM class name for this top-level function. Each request property has a descriptor
 * naming its JSON key, and OBJ_DESCRIPTOR groups them. serializeStruct then writes only the
 * properties that are non-null, so a request with every property null gives an object with no
 * keys.
 */
@file:JvmName("PutFileOperationSerializerKt")

package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.PutFileRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.util.encodeBase64String

/**
 * context is not read here, so the result depends only on input.
 */
internal fun serializePutFileOperationBody(context: ExecutionContext, input: PutFileRequest): ByteArray {
    val serializer = JsonSerializer()
    val BRANCHNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("branchName"))
    val COMMITMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitMessage"))
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    // fileContent is declared Blob and fileMode Enum, but both are written as strings below.
    val FILECONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("fileContent"))
    val FILEMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fileMode"))
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PARENTCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("parentCommitId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BRANCHNAME_DESCRIPTOR)
        field(COMMITMESSAGE_DESCRIPTOR)
        field(EMAIL_DESCRIPTOR)
        field(FILECONTENT_DESCRIPTOR)
        field(FILEMODE_DESCRIPTOR)
        field(FILEPATH_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PARENTCOMMITID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Keys appear in the order of these calls. A null property adds no key at all rather than
        // a JSON null.
        input.branchName?.let { field(BRANCHNAME_DESCRIPTOR, it) }
        input.commitMessage?.let { field(COMMITMESSAGE_DESCRIPTOR, it) }
        input.email?.let { field(EMAIL_DESCRIPTOR, it) }
        // The raw file bytes are sent Base64-encoded, since a JSON string cannot hold arbitrary
        // binary.
        input.fileContent?.let { field(FILECONTENT_DESCRIPTOR, it.encodeBase64String()) }
        // The enum is written as its value, not as the Kotlin constant name.
        input.fileMode?.let { field(FILEMODE_DESCRIPTOR, it.value) }
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.parentCommitId?.let { field(PARENTCOMMITID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    // Returns the finished JSON bytes, which PutFileOperationSerializer wraps as the request body.
    return serializer.toByteArray()
}
