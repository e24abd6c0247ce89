/*
 * Produces an InvalidRepositoryTriggerBranchNameException from an HTTP error response: a new
 * builder is filled from the body via deserializeInvalidRepositoryTriggerBranchNameExceptionError
 * when a payload exists, then correctErrors runs and build returns the exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRepositoryTriggerBranchNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRepositoryTriggerBranchNameExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRepositoryTriggerBranchNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRepositoryTriggerBranchNameException {
        val builder = InvalidRepositoryTriggerBranchNameException.Builder()
        // A null payload skips parsing; context and call are not used in this method.
        if (payload != null) {
            deserializeInvalidRepositoryTriggerBranchNameExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
