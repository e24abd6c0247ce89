/*
 * Builds an InvalidFilePositionException from an HTTP error response, handing any body bytes to
 * the JSON field reader before building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidFilePositionException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidFilePositionExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidFilePositionException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidFilePositionException {
        val builder = InvalidFilePositionException.Builder()
        // When the payload is null, no parsing happens and no body fields reach the builder.
        if (payload != null) {
            deserializeInvalidFilePositionExceptionError(builder, payload)
        }
        // Runs on both branches, so build always sees the builder after this step.
        builder.correctErrors()
        return builder.build()
    }
}
