/*
 * Creates a SamePathRequestException from an error response; a non-null body goes through
 * deserializeSamePathRequestExceptionError into the builder, then the builder is finalized.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.SamePathRequestException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class SamePathRequestExceptionDeserializer : HttpDeserializer.NonStreaming<SamePathRequestException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SamePathRequestException {
        val builder = SamePathRequestException.Builder()
        if (payload != null) {
            deserializeSamePathRequestExceptionError(builder, payload)
        }
        // Runs after parsing, so whatever the body set, or nothing for a null payload, is in place
        // before build.
        builder.correctErrors()
        return builder.build()
    }
}
