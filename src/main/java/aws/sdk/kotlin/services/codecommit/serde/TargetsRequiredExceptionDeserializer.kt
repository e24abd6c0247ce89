/*
 * Builds a TargetsRequiredException from an error response body, parsing the JSON message only
 * when a payload exists, and otherwise returning an exception built from a fresh builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TargetsRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TargetsRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<TargetsRequiredException> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TargetsRequiredException {
        val builder = TargetsRequiredException.Builder()
        // A null payload skips parsing, so message keeps the builder's starting value.
        if (payload != null) {
            deserializeTargetsRequiredExceptionError(
                builder,
                payload
            )
        }
        builder.correctErrors()
        return builder.build()
    }
}
