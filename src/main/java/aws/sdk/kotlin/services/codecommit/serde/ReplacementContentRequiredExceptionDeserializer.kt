/*
 * Yields a ReplacementContentRequiredException for an error response. The JSON body, when present,
 * is parsed into a new builder, then correctErrors runs and the exception is built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ReplacementContentRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ReplacementContentRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<ReplacementContentRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ReplacementContentRequiredException {
        val builder = ReplacementContentRequiredException.Builder()
        // A null payload bypasses parsing, but correctErrors and build still run.
        if (payload != null) {
            deserializeReplacementContentRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
