/*
 * Produces an InvalidConflictResolutionException from an HTTP error response, parsing any body
 * bytes as JSON and then building the exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidConflictResolutionException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidConflictResolutionExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidConflictResolutionException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidConflictResolutionException {
        val builder = InvalidConflictResolutionException.Builder()
        // A null payload skips the JSON step entirely, so no body fields reach the builder.
        if (payload != null) {
            deserializeInvalidConflictResolutionExceptionError(builder, payload)
        }
        // Runs on both branches, so build always comes after it.
        builder.correctErrors()
        return builder.build()
    }
}
