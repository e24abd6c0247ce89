/*
 * Builds an InvalidPullRequestStatusException from an HTTP error: a builder is created, filled
 * from the JSON body via deserializeInvalidPullRequestStatusExceptionError when present,
 * corrected, and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidPullRequestStatusException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidPullRequestStatusExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidPullRequestStatusException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidPullRequestStatusException {
        val builder = InvalidPullRequestStatusException.Builder()
        // Only a null payload bypasses parsing; the execution context and call go unused in this
        // method.
        if (payload != null) {
            deserializeInvalidPullRequestStatusExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
