/*
 * Produces a CommentContentRequiredException for an HTTP call and fills its builder from the JSON
 * payload when that payload is non-null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommentContentRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommentContentRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<CommentContentRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommentContentRequiredException {
        val builder = CommentContentRequiredException.Builder()
        if (payload != null) {
            deserializeCommentContentRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        // The exception is returned as a value rather than thrown here.
        return builder.build()
    }
}
