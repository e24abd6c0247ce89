/*
 * Turns an error response into an InvalidRelativeFileVersionEnumException: a new builder is filled
 * from the body via deserializeInvalidRelativeFileVersionEnumExceptionError when a body exists,
 * then correctErrors runs and build returns the exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRelativeFileVersionEnumException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRelativeFileVersionEnumExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRelativeFileVersionEnumException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRelativeFileVersionEnumException {
        val builder = InvalidRelativeFileVersionEnumException.Builder()
        // A null payload skips JSON parsing entirely; context and call are not consulted.
        if (payload != null) {
            deserializeInvalidRelativeFileVersionEnumExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
