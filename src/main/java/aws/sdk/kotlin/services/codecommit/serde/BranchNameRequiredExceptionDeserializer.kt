/*
 * Produces a BranchNameRequiredException from an HTTP call and parses the JSON payload into its
 * builder when one is present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BranchNameRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BranchNameRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<BranchNameRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BranchNameRequiredException {
        val builder = BranchNameRequiredException.Builder()
        if (payload != null) {
            deserializeBranchNameRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        // Build runs after correctErrors on both paths, so a null payload still returns an
        // exception object.
        return builder.build()
    }
}
