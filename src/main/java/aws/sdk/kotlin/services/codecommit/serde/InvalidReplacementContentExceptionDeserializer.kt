/*
 * Maps an HTTP error to an InvalidReplacementContentException by parsing the optional body into a
 * builder with deserializeInvalidReplacementContentExceptionError, then correcting and building
 * it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidReplacementContentException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidReplacementContentExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidReplacementContentException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidReplacementContentException {
        val builder = InvalidReplacementContentException.Builder()
        if (payload != null) {
            deserializeInvalidReplacementContentExceptionError(builder, payload)
        }
        // Reached whether or not a payload was parsed, so a null body still ends in a built
        // exception.
        builder.correctErrors()
        return builder.build()
    }
}
