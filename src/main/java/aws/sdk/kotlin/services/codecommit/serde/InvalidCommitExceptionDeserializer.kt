/*
 * Builds an InvalidCommitException from an HTTP error response, handing any body bytes to the JSON
 * reader first.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidCommitException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidCommitExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidCommitException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidCommitException {
        val builder = InvalidCommitException.Builder()
        // When the payload is null, parsing is skipped and no body fields reach the builder.
        if (payload != null) {
            deserializeInvalidCommitExceptionError(builder, payload)
        }
        // Runs whether or not the body was parsed, so build always comes after this step.
        builder.correctErrors()
        return builder.build()
    }
}
