/*
 * Builds an InvalidContinuationTokenException from an HTTP error response, sending any body bytes
 * through the JSON reader before the builder is finished.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidContinuationTokenException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidContinuationTokenExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidContinuationTokenException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidContinuationTokenException {
        val builder = InvalidContinuationTokenException.Builder()
        // When the payload is null, nothing is parsed and the builder gets no body fields.
        if (payload != null) {
            deserializeInvalidContinuationTokenExceptionError(builder, payload)
        }
        // Runs on both paths, so build always sees the builder after this step.
        builder.correctErrors()
        return builder.build()
    }
}
