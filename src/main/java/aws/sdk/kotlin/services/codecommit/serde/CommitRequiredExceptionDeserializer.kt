/*
 * Builds a CommitRequiredException for an HTTP error response, reading the JSON body only if
 * present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommitRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommitRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<CommitRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommitRequiredException {
        val builder = CommitRequiredException.Builder()
        // Without a payload no message is read, but an exception is still built and returned.
        if (payload != null) {
            deserializeCommitRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
