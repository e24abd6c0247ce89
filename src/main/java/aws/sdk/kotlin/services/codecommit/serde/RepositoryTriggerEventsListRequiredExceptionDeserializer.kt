package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerEventsListRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the exception from the HTTP error response body.
 */
class RepositoryTriggerEventsListRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryTriggerEventsListRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RepositoryTriggerEventsListRequiredException {
        val builder = RepositoryTriggerEventsListRequiredException.Builder()

        // With no payload, the body is not parsed and the exception is built with no message set.
        payload?.let {
            deserializeRepositoryTriggerEventsListRequiredExceptionError(builder, it)
        }

        return builder.build()
    }
}
