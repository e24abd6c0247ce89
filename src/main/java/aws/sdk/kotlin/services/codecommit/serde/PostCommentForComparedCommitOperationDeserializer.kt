/*
 * Turns a PostCommentForComparedCommit HTTP response into its response object, or into a thrown
 * service exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PostCommentForComparedCommitResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PostCommentForComparedCommitOperationDeserializer : HttpDeserializer.NonStreaming<PostCommentForComparedCommitResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PostCommentForComparedCommitResponse {
        // On a non-success status the body is never parsed as the response shape, because the
        // error function returns Nothing. A success with no payload still returns a response,
        // built from an empty builder.
        if (!call.response.status.isSuccess()) throwPostCommentForComparedCommitError(context, call, payload)
        val builder = PostCommentForComparedCommitResponse.Builder()
        
        if (payload != null) {
            deserializePostCommentForComparedCommitOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
