/*
 * Turns a DeleteFileRequest into an HTTP POST to the root path, with a body that is a JSON object
 * of the request's set members. serialize builds the request shell and hands the body to
 * serializeDeleteFileOperationBody. That function describes each member's JSON name and kind,
 * writes every non-null member into a JsonSerializer, and returns the resulting bytes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteFileRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class DeleteFileOperationSerializer : HttpSerializer.NonStreaming<DeleteFileRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteFileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed at "/" for this operation, and no request member is placed in the
            // URL, so all input travels in the body.
            path.encoded = "/"
        }

        builder.body = HttpBody.fromBytes(serializeDeleteFileOperationBody(context, input))
        // The JSON 1.1 content type is attached only when the body is not HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeDeleteFileOperationBody(context: ExecutionContext, input: DeleteFileRequest): ByteArray {
    val serializer = JsonSerializer()

    // Each descriptor pairs a JSON key with its serial kind: keepEmptyFolders is the one Boolean,
    // and the rest are strings. They are rebuilt on every call rather than shared.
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

    // Null members are skipped, so absent values never appear as JSON null, and keys are written
    // in this order; for example, a request with only repositoryName "r" and filePath "a.txt" set
    // yields {"filePath":"a.txt","repositoryName":"r"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.branchName?.let { field(BRANCHNAME_DESCRIPTOR, it) }
        input.commitMessage?.let { field(COMMITMESSAGE_DESCRIPTOR, it) }
        input.email?.let { field(EMAIL_DESCRIPTOR, it) }
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        input.keepEmptyFolders?.let { field(KEEPEMPTYFOLDERS_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.parentCommitId?.let { field(PARENTCOMMITID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
