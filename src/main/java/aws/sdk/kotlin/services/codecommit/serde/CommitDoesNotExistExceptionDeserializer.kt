/*
 * Builds a CommitDoesNotExistException from an HTTP error response, decoding the JSON body only
 * when present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommitDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommitDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<CommitDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommitDoesNotExistException {
        val builder = CommitDoesNotExistException.Builder()
        // If the payload is null, message stays unset, but an exception is still built and
        // returned.
        if (payload != null) {
            deserializeCommitDoesNotExistExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
