/*
 * Converts an error response into an InvalidPullRequestIdException, decoding the body into a new
 * builder when it is non-null and then running correctErrors and build on it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidPullRequestIdException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidPullRequestIdExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidPullRequestIdException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidPullRequestIdException {
        val builder = InvalidPullRequestIdException.Builder()
        if (payload != null) {
            deserializeInvalidPullRequestIdExceptionError(builder, payload)
        }
        // Called on every path, so a missing body still produces an exception.
        builder.correctErrors()
        return builder.build()
    }
}
