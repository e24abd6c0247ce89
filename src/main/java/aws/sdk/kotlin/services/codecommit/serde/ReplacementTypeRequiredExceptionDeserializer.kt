/*
 * Constructs a ReplacementTypeRequiredException from a response, passing a non-null body to the
 * companion JSON parsing function before correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ReplacementTypeRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ReplacementTypeRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<ReplacementTypeRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ReplacementTypeRequiredException {
        val builder = ReplacementTypeRequiredException.Builder()
        // With no body there is no parsing step; the builder goes straight to correctErrors and
        // build.
        if (payload != null) {
            deserializeReplacementTypeRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
