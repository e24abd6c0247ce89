/*
 * Builds a MaximumBranchesExceededException from an HTTP error reply, handing the JSON body to
 * deserializeMaximumBranchesExceededExceptionError.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MaximumBranchesExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MaximumBranchesExceededExceptionDeserializer : HttpDeserializer.NonStreaming<MaximumBranchesExceededException> {
    /**
     * The exception is returned, not thrown, so throwing is left to the caller.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MaximumBranchesExceededException {
        val builder = MaximumBranchesExceededException.Builder()
        // A null payload skips parsing and leaves the message unset, but correctErrors and build
        // still run.
        if (payload != null) {
            deserializeMaximumBranchesExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
