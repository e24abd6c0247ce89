/*
 * Turns an HTTP error response into a RepositoryTriggerDestinationArnRequiredException by creating
 * a builder, passing any payload bytes to
 * deserializeRepositoryTriggerDestinationArnRequiredExceptionError, and then building the result.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerDestinationArnRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RepositoryTriggerDestinationArnRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryTriggerDestinationArnRequiredException> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): RepositoryTriggerDestinationArnRequiredException {
        val builder = RepositoryTriggerDestinationArnRequiredException.Builder()
        // With a null payload nothing is parsed, but correctErrors and build still run, so an
        // exception object is returned in every case.
        if (payload != null) {
            deserializeRepositoryTriggerDestinationArnRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
