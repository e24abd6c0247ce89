/*
 * Builds a CommentNotCreatedByCallerException for an HTTP error response, reading its JSON body
 * only if one was received.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommentNotCreatedByCallerException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommentNotCreatedByCallerExceptionDeserializer : HttpDeserializer.NonStreaming<CommentNotCreatedByCallerException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommentNotCreatedByCallerException {
        val builder = CommentNotCreatedByCallerException.Builder()
        // Without a payload the message is never filled, but the exception is still corrected,
        // built and returned.
        if (payload != null) {
            deserializeCommentNotCreatedByCallerExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
