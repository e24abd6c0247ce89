/*
 * Turns an HTTP error response into an InvalidDestinationCommitSpecifierException, passing any
 * body bytes to the JSON field reader before building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidDestinationCommitSpecifierException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidDestinationCommitSpecifierExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidDestinationCommitSpecifierException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidDestinationCommitSpecifierException {
        val builder = InvalidDestinationCommitSpecifierException.Builder()
        // With a null payload, parsing is skipped and no body fields reach the builder.
        if (payload != null) {
            deserializeInvalidDestinationCommitSpecifierExceptionError(builder, payload)
        }
        // Runs on both branches, so build always follows this step.
        builder.correctErrors()
        return builder.build()
    }
}
