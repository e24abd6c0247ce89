/*
 * Turns a PostCommentForComparedCommitRequest into an HTTP POST to the root path, with the JSON
 * bytes from serializePostCommentForComparedCommitOperationBody as the body and the JSON 1.1
 * content type.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PostCommentForComparedCommitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PostCommentForComparedCommitOperationSerializer : HttpSerializer.NonStreaming<PostCommentForComparedCommitRequest> {
    override fun serialize(context: ExecutionContext, input: PostCommentForComparedCommitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Every request member travels in the body, so the path is only the encoded root.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializePostCommentForComparedCommitOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder, and an empty body gets no
        // Content-Type.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
