/*
 * Creates an InvalidReactionValueException from an HTTP error response, decoding an optional body
 * into the builder before correctErrors and build finish it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidReactionValueException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidReactionValueExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidReactionValueException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidReactionValueException {
        val builder = InvalidReactionValueException.Builder()
        if (payload != null) {
            deserializeInvalidReactionValueExceptionError(builder, payload)
        }
        // Applied on both paths, including when no body was parsed, and always before build.
        builder.correctErrors()
        return builder.build()
    }
}
