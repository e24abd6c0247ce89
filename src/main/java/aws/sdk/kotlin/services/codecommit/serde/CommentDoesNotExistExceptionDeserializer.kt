/*
 * Builds a CommentDoesNotExistException for an HTTP error response, reading its JSON body when
 * there is one.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommentDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommentDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<CommentDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommentDoesNotExistException {
        val builder = CommentDoesNotExistException.Builder()
        // With no payload the JSON step is skipped and message is never set, yet an exception is
        // still built and returned.
        if (payload != null) {
            deserializeCommentDoesNotExistExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
