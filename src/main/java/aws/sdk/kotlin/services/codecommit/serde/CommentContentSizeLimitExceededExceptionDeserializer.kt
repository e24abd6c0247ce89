/*
 * Turns an HTTP error response into a CommentContentSizeLimitExceededException, parsing a non-null
 * JSON payload through deserializeCommentContentSizeLimitExceededExceptionError before finishing
 * the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommentContentSizeLimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommentContentSizeLimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<CommentContentSizeLimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommentContentSizeLimitExceededException {
        val builder = CommentContentSizeLimitExceededException.Builder()
        // With a null payload the parsing call is skipped and the builder keeps its initial state.
        if (payload != null) {
            deserializeCommentContentSizeLimitExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
