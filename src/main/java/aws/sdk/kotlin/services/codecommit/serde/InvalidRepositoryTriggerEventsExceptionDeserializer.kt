/*
 * Maps an invalid-trigger-events error response to its exception type, reading the message from
 * the payload when one exists and then correcting and building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRepositoryTriggerEventsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRepositoryTriggerEventsExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRepositoryTriggerEventsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRepositoryTriggerEventsException {
        val builder = InvalidRepositoryTriggerEventsException.Builder()
        // A missing payload is not an error here; the exception is still produced, with no
        // message.
        if (payload != null) {
            deserializeInvalidRepositoryTriggerEventsExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
