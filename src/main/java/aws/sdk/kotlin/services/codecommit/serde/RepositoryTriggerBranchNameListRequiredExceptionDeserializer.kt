/*
 * Produces a RepositoryTriggerBranchNameListRequiredException from an error response. When a body
 * is present it is handed to deserializeRepositoryTriggerBranchNameListRequiredExceptionError,
 * then correctErrors runs and the exception is built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerBranchNameListRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RepositoryTriggerBranchNameListRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryTriggerBranchNameListRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RepositoryTriggerBranchNameListRequiredException {
        val builder = RepositoryTriggerBranchNameListRequiredException.Builder()
        // Without a payload the builder is not filled before correctErrors and build.
        if (payload != null) {
            deserializeRepositoryTriggerBranchNameListRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
