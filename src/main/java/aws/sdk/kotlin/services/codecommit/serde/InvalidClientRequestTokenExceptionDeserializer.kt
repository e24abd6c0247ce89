/*
 * Turns an HTTP error response into an InvalidClientRequestTokenException, sending any body bytes
 * through the JSON field reader before building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidClientRequestTokenException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidClientRequestTokenExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidClientRequestTokenException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidClientRequestTokenException {
        val builder = InvalidClientRequestTokenException.Builder()
        // A null payload skips parsing, so the builder reaches build with nothing taken from the
        // body.
        if (payload != null) {
            deserializeInvalidClientRequestTokenExceptionError(builder, payload)
        }
        // Called whether or not a body was read, so build always comes after it.
        builder.correctErrors()
        return builder.build()
    }
}
