/*
 * Builds a ManualMergeRequiredException from an error response by passing a non-null payload to
 * the error-body helper. It then runs the builder's correction step and builds the exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ManualMergeRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ManualMergeRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<ManualMergeRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ManualMergeRequiredException {
        val builder = ManualMergeRequiredException.Builder()

        // With a null payload the exception is built without reading any body.
        if (payload != null) {
            deserializeManualMergeRequiredExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
