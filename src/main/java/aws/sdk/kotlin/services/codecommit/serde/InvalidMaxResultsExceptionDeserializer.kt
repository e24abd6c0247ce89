/*
 * Turns an HTTP error response into an InvalidMaxResultsException: the raw body, when present,
 * goes through deserializeInvalidMaxResultsExceptionError, then the builder is finalized and
 * built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidMaxResultsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidMaxResultsExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidMaxResultsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidMaxResultsException {
        val builder = InvalidMaxResultsException.Builder()
        // A null body skips parsing, yet correctErrors and build still run, so an exception is
        // returned with nothing read from the body.
        if (payload != null) {
            deserializeInvalidMaxResultsExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
