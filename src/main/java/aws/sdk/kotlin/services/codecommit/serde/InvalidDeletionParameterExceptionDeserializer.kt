/*
 * Produces an InvalidDeletionParameterException from an HTTP error response by parsing any body
 * bytes as JSON and then building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidDeletionParameterException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidDeletionParameterExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidDeletionParameterException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidDeletionParameterException {
        val builder = InvalidDeletionParameterException.Builder()
        // A null payload skips parsing, so the exception is built with nothing read from the body.
        if (payload != null) {
            deserializeInvalidDeletionParameterExceptionError(builder, payload)
        }
        // Called whether or not a body was read, so build always comes after it.
        builder.correctErrors()
        return builder.build()
    }
}
