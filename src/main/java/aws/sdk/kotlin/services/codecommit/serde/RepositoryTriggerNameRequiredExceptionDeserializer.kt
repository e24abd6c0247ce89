/*
 * Creates a RepositoryTriggerNameRequiredException for an error response. A non-null JSON body is
 * parsed into a new builder, then correctErrors runs and the exception is built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerNameRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RepositoryTriggerNameRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryTriggerNameRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RepositoryTriggerNameRequiredException {
        val builder = RepositoryTriggerNameRequiredException.Builder()
        // A null payload skips parsing; correctErrors and build run either way.
        if (payload != null) {
            deserializeRepositoryTriggerNameRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
