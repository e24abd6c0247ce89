/*
 * Builds the HTTP request for a DeleteFile call, which is a POST to the root path with a JSON body
 * made from the DeleteFileRequest. serialize sets the method and URL, then calls
 * serializeDeleteFileOperationBody for the body bytes and sets the JSON 1.1 content type. The body
 * function declares one descriptor per request field and registers them all in an object
 * descriptor. It then writes each field that has a value.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.DeleteFileRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class DeleteFileOperationSerializer : HttpSerialize<DeleteFileRequest> {
    public override suspend fun serialize(context: ExecutionContext, input: DeleteFileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            path = "/"
        }
        // The whole body is serialized into a byte array before any header is set.
        builder.body = ByteArrayContent(context.serializeDeleteFileOperationBody(input))
        // setMissing keeps any Content-Type already on the builder and adds
        // application/x-amz-json-1.1 only when none is set.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/**
 * Each call makes a new JsonSerializer and new descriptors, so requests share no serializer state.
 */
private fun ExecutionContext.serializeDeleteFileOperationBody(input: DeleteFileRequest): ByteArray {
    val serializer = JsonSerializer()
    val BRANCHNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("branchName"))
    val COMMITMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitMessage"))
    val EMAIL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("email"))
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val KEEPEMPTYFOLDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("keepEmptyFolders"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PARENTCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("parentCommitId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BRANCHNAME_DESCRIPTOR)
        field(COMMITMESSAGE_DESCRIPTOR)
        field(EMAIL_DESCRIPTOR)
        field(FILEPATH_DESCRIPTOR)
        field(KEEPEMPTYFOLDERS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PARENTCOMMITID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null string fields are skipped, so the JSON holds only the keys the caller set.
        input.branchName?.let { field(BRANCHNAME_DESCRIPTOR, it) }
        input.commitMessage?.let { field(COMMITMESSAGE_DESCRIPTOR, it) }
        input.email?.let { field(EMAIL_DESCRIPTOR, it) }
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        // keepEmptyFolders is written unless it is false. For example, true yields
        // "keepEmptyFolders":true, while false leaves the key out.
        if (input.keepEmptyFolders != false) field(KEEPEMPTYFOLDERS_DESCRIPTOR, input.keepEmptyFolders)
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.parentCommitId?.let { field(PARENTCOMMITID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    // Returns the bytes of the finished object after serializeStruct has closed it.
    return serializer.toByteArray()
}
