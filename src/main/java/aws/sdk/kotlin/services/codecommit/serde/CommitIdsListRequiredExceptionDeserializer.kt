/*
 * Builds a CommitIdsListRequiredException for an HTTP error response, decoding the body only if
 * one is present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommitIdsListRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommitIdsListRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<CommitIdsListRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommitIdsListRequiredException {
        val builder = CommitIdsListRequiredException.Builder()
        // When the payload is null, message is never assigned, yet the exception is still built
        // and returned.
        if (payload != null) {
            deserializeCommitIdsListRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
