/*
 * Turns a file commit history request into an HTTP POST to the root path, with a JSON body from
 * serializeListFileCommitHistoryOperationBody. The class owns the HTTP framing and the function
 * owns the payload.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListFileCommitHistoryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class ListFileCommitHistoryOperationSerializer : HttpSerializer.NonStreaming<ListFileCommitHistoryRequest> {
    override fun serialize(context: ExecutionContext, input: ListFileCommitHistoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is always "/", so the request members travel in the body, not in the URL.
        builder.url.path.encoded = "/"
        // The body bytes are produced here, so a serialization failure surfaces while the builder
        // is being made.
        builder.body = HttpBody.fromBytes(serializeListFileCommitHistoryOperationBody(context, input))
        // Content-Type is added only when there is a body, and setMissing keeps any value already
        // set on the headers.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Writes each non-null member of the request under its JSON key, in the order commitSpecifier,
 * filePath, maxResults, nextToken, repositoryName.
 */
internal fun serializeListFileCommitHistoryOperationBody(context: ExecutionContext, input: ListFileCommitHistoryRequest): ByteArray {
    val serializer = JsonSerializer()
    val COMMITSPECIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitSpecifier"))
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITSPECIFIER_DESCRIPTOR)
        field(FILEPATH_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // With repositoryName "r", filePath "a.txt" and maxResults 5, the body is
    // {"filePath":"a.txt","maxResults":5,"repositoryName":"r"}. With every member null, it is an
    // empty object.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.commitSpecifier?.let { field(COMMITSPECIFIER_DESCRIPTOR, it) }
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
