/*
 * Builds a CommentDeletedException from an HTTP response and parses the JSON payload into its
 * builder only when the payload is non-null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommentDeletedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommentDeletedExceptionDeserializer : HttpDeserializer.NonStreaming<CommentDeletedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommentDeletedException {
        val builder = CommentDeletedException.Builder()
        if (payload != null) {
            deserializeCommentDeletedExceptionError(builder, payload)
        }
        builder.correctErrors()
        // Returned as a value; correctErrors has already run on both the parsed path and the
        // null-payload path.
        return builder.build()
    }
}
