/*
 * Returns an InvalidPullRequestEventTypeException for an error response, parsing the optional
 * payload into a builder with deserializeInvalidPullRequestEventTypeExceptionError before
 * finishing with correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidPullRequestEventTypeException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidPullRequestEventTypeExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidPullRequestEventTypeException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidPullRequestEventTypeException {
        val builder = InvalidPullRequestEventTypeException.Builder()
        // A null payload yields an exception built without any JSON parsing; a non-null payload,
        // even an empty array, is handed to the parser as is.
        if (payload != null) {
            deserializeInvalidPullRequestEventTypeExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
