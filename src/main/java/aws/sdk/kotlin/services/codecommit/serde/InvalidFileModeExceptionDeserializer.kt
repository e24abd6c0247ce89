/*
 * Turns an HTTP error response into an InvalidFileModeException by sending any body bytes through
 * the JSON reader and then building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidFileModeException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidFileModeExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidFileModeException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidFileModeException {
        val builder = InvalidFileModeException.Builder()
        // With a null payload, parsing is skipped and the builder gets nothing from the body.
        if (payload != null) {
            deserializeInvalidFileModeExceptionError(builder, payload)
        }
        // Runs whether or not a body was read, so build always comes after it.
        builder.correctErrors()
        return builder.build()
    }
}
