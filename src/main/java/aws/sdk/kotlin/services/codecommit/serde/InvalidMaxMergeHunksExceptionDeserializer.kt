/*
 * Turns an HTTP error response into an InvalidMaxMergeHunksException, passing any body bytes to
 * the JSON reader before finishing the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidMaxMergeHunksException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidMaxMergeHunksExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidMaxMergeHunksException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidMaxMergeHunksException {
        val builder = InvalidMaxMergeHunksException.Builder()
        // With a null payload, parsing is skipped and the exception is built without any fields
        // read from the body.
        if (payload != null) {
            deserializeInvalidMaxMergeHunksExceptionError(builder, payload)
        }
        // Runs on both paths, so build always comes after this step.
        builder.correctErrors()
        return builder.build()
    }
}
