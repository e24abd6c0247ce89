/*
 * Builds a CommentIdRequiredException from an HTTP error response, parsing the body only when it
 * exists.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommentIdRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommentIdRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<CommentIdRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommentIdRequiredException {
        val builder = CommentIdRequiredException.Builder()
        // A null payload leaves message unset, but correctErrors and build still run, so an
        // exception is always returned.
        if (payload != null) {
            deserializeCommentIdRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
