/*
 * Builds an InvalidEmailException from an HTTP error response, handing any body bytes to the JSON
 * reader and then finishing the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidEmailException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidEmailExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidEmailException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidEmailException {
        val builder = InvalidEmailException.Builder()
        // When the payload is null, nothing is parsed and the builder reaches build with no body
        // fields.
        if (payload != null) {
            deserializeInvalidEmailExceptionError(builder, payload)
        }
        // Runs whether or not the body was parsed, so build always comes after it.
        builder.correctErrors()
        return builder.build()
    }
}
