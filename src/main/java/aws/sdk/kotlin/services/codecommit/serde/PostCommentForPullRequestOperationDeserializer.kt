/*
 * Turns the HTTP reply to a post-comment-on-pull-request call into a
 * PostCommentForPullRequestResponse. A non-success status is handed to
 * throwPostCommentForPullRequestError before any body is read, and otherwise a builder is filled
 * from the body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PostCommentForPullRequestResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PostCommentForPullRequestOperationDeserializer : HttpDeserializer.NonStreaming<PostCommentForPullRequestResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PostCommentForPullRequestResponse {
        if (!call.response.status.isSuccess()) {
            throwPostCommentForPullRequestError(context, call, payload)
        }
        val builder = PostCommentForPullRequestResponse.Builder()
        // A null payload skips body parsing, so the builder keeps its defaults when correctErrors
        // and build run.
        if (payload != null) {
            builder.deserializePostCommentForPullRequestOperationBody(payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
