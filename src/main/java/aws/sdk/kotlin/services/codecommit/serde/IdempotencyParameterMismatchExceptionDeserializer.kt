/*
 * Builds an IdempotencyParameterMismatchException from an error response, filling the builder from
 * the payload through deserializeIdempotencyParameterMismatchExceptionError when bytes are
 * present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.IdempotencyParameterMismatchException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class IdempotencyParameterMismatchExceptionDeserializer : HttpDeserializer.NonStreaming<IdempotencyParameterMismatchException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): IdempotencyParameterMismatchException {
        val builder = IdempotencyParameterMismatchException.Builder()
        // No status check is made here. A null payload leaves every field unset before
        // correctErrors runs.
        if (payload != null) deserializeIdempotencyParameterMismatchExceptionError(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
