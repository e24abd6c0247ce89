package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerEventsListRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the exception from the HTTP error response body.
 */
class RepositoryTriggerEventsListRequiredExceptionDeserializer : HttpDeserialize<RepositoryTriggerEventsListRequiredException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RepositoryTriggerEventsListRequiredException {
        val builder = RepositoryTriggerEventsListRequiredException.Builder()

        // When readAll gives null, the body is not parsed and the exception is built with no
        // message set.
        call.response.body.readAll()?.let { payload ->
            deserializeRepositoryTriggerEventsListRequiredExceptionError(builder, payload)
        }

        return builder.build()
    }
}
