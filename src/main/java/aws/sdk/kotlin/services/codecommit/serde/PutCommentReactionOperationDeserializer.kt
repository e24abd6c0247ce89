/*
 * Turns a PutCommentReaction HTTP response into a PutCommentReactionResponse. The response carries
 * no fields, so only the status matters.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PutCommentReactionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutCommentReactionOperationDeserializer : HttpDeserializer.NonStreaming<PutCommentReactionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutCommentReactionResponse {
        // A non-success status goes to throwPutCommentReactionError with the context, call and
        // payload. On success the payload is never read.
        if (!call.response.status.isSuccess()) throwPutCommentReactionError(context, call, payload)
        val builder = PutCommentReactionResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
