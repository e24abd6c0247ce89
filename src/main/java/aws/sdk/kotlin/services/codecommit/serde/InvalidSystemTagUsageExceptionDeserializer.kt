/*
 * Produces the invalid-system-tag-usage exception from an error response by parsing any payload
 * into a new builder and then correcting and building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidSystemTagUsageException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidSystemTagUsageExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidSystemTagUsageException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidSystemTagUsageException {
        val builder = InvalidSystemTagUsageException.Builder()
        if (payload != null) {
            // Called only for a non-null payload; nothing here catches its parsing errors, so they
            // propagate out of deserialize.
            deserializeInvalidSystemTagUsageExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
