/*
 * Converts the HTTP result of deleting a comment's content into a response: non-success statuses
 * go to the error path, which always throws; otherwise any JSON body fills a builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteCommentContentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteCommentContentOperationDeserializer : HttpDeserializer.NonStreaming<DeleteCommentContentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteCommentContentResponse {
        if (!call.response.status.isSuccess()) {
            throwDeleteCommentContentError(context, call, payload)
        }

        val builder = DeleteCommentContentResponse.Builder()
        // A null payload leaves the builder empty, so a response is still built, just without a
        // comment.
        if (payload != null) {
            deserializeDeleteCommentContentOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
