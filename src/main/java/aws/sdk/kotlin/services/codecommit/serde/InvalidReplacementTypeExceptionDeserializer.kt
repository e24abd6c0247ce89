/*
 * Builds an InvalidReplacementTypeException from an error response: create a builder, fill it from
 * a non-null body, run correctErrors, then build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidReplacementTypeException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidReplacementTypeExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidReplacementTypeException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidReplacementTypeException {
        val builder = InvalidReplacementTypeException.Builder()
        if (payload != null) {
            // Not called for a null payload, so no JSON parsing happens in that case; the HttpCall
            // and context are not read here.
            deserializeInvalidReplacementTypeExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
