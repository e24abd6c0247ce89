/*
 * Turns an HTTP error response into an InvalidConflictResolutionStrategyException, handing any
 * body bytes to the JSON field reader and then building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidConflictResolutionStrategyException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidConflictResolutionStrategyExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidConflictResolutionStrategyException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidConflictResolutionStrategyException {
        val builder = InvalidConflictResolutionStrategyException.Builder()
        // With a null payload, parsing does not happen and the exception is built without fields
        // from the body.
        if (payload != null) {
            deserializeInvalidConflictResolutionStrategyExceptionError(builder, payload)
        }
        // Called whether or not the body was parsed, so build always follows this step.
        builder.correctErrors()
        return builder.build()
    }
}
