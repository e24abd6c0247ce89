/*
 * Builds the HTTP request for the post-comment-for-pull-request call as a POST whose JSON body
 * carries every request field. serialize fixes the method and path and takes the body bytes from
 * serializePostCommentForPullRequestOperationBody. It adds the JSON 1.1 content type only when the
 * body is not empty. The body function reads the ExecutionContext to supply a client request token
 * when the input lacks one.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PostCommentForPullRequestRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class PostCommentForPullRequestOperationSerializer : HttpSerializer.NonStreaming<PostCommentForPullRequestRequest> {
    override fun serialize(context: ExecutionContext, input: PostCommentForPullRequestRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always "/", so every field of the request goes in the JSON body.
            path.encoded = "/"
        }
        // The body bytes come from the function below, which also uses the same context for token
        // generation.
        builder.body = HttpBody.fromBytes(serializePostCommentForPullRequestOperationBody(context, input))
        // setMissing keeps any Content-Type already set on the builder and only adds one when none
        // exists.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/**
 * Writes each non-null field once and omits the null ones entirely. The exception is
 * clientRequestToken, the one key written on every call. For example, a request with only content
 * set still produces an object with "content" and "clientRequestToken".
 */
internal fun serializePostCommentForPullRequestOperationBody(context: ExecutionContext, input: PostCommentForPullRequestRequest): ByteArray {
    val serializer = JsonSerializer()
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("content"))
    // location is a struct, so it gets its own document serializer rather than a plain value
    // write.
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("location"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERCOMMITID_DESCRIPTOR)
        field(BEFORECOMMITID_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(CONTENT_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    // Fields are written in this order; the field list in OBJ_DESCRIPTOR above only describes
    // them.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.afterCommitId?.let { field(AFTERCOMMITID_DESCRIPTOR, it) }
        input.beforeCommitId?.let { field(BEFORECOMMITID_DESCRIPTOR, it) }
        // Always written: when the caller gives no token, the context's provider makes one.
        field(CLIENTREQUESTTOKEN_DESCRIPTOR, input.clientRequestToken ?: context.idempotencyTokenProvider.generateToken())
        input.content?.let { field(CONTENT_DESCRIPTOR, it) }
        // Serializes the location struct through serializeLocationDocument, passed as a function
        // reference.
        input.location?.let { field(LOCATION_DESCRIPTOR, it, ::serializeLocationDocument) }
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
