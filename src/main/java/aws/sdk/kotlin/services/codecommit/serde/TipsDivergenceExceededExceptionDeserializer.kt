/*
 * Builds a TipsDivergenceExceededException from an error response, with
 * deserializeTipsDivergenceExceededExceptionError filling the builder only when the payload is
 * non-null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TipsDivergenceExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TipsDivergenceExceededExceptionDeserializer : HttpDeserializer.NonStreaming<TipsDivergenceExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TipsDivergenceExceededException {
        val builder = TipsDivergenceExceededException.Builder()
        if (payload != null) {
            deserializeTipsDivergenceExceededExceptionError(builder, payload)
        }
        // Placed after the optional parse, so it sees the final builder state just before build.
        builder.correctErrors()
        return builder.build()
    }
}
