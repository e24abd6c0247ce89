/*
 * Builds a CommitIdsLimitExceededException from an HTTP error response, reading its JSON body only
 * when one was received.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommitIdsLimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommitIdsLimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<CommitIdsLimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommitIdsLimitExceededException {
        val builder = CommitIdsLimitExceededException.Builder()
        // With a null payload no field is read, but correctErrors and build still run and an
        // exception is returned.
        if (payload != null) {
            deserializeCommitIdsLimitExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
