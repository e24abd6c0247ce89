/*
 * Builds a CommitIdRequiredException for an HTTP error response, parsing the body only if it
 * exists.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommitIdRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommitIdRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<CommitIdRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommitIdRequiredException {
        val builder = CommitIdRequiredException.Builder()
        // A missing payload skips parsing, so message is never set, but the exception is still
        // built.
        if (payload != null) {
            deserializeCommitIdRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
