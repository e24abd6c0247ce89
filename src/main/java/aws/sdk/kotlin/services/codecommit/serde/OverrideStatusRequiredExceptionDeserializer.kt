/*
 * Builds an OverrideStatusRequiredException from an error response. It starts a fresh builder and
 * fills it from the JSON payload when one is present, then corrects and builds it. With a null
 * payload the body is never parsed and no message is read from it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.OverrideStatusRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class OverrideStatusRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<OverrideStatusRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): OverrideStatusRequiredException {
        val builder = OverrideStatusRequiredException.Builder()
        // Skips parsing when there is no body, so a null payload still produces an exception.
        if (payload != null) {
            deserializeOverrideStatusRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
