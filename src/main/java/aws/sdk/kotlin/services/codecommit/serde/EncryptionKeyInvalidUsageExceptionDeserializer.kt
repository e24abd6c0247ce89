/*
 * Maps an error response onto an EncryptionKeyInvalidUsageException: a new builder is filled from
 * the JSON payload if present, then passed through correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.EncryptionKeyInvalidUsageException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EncryptionKeyInvalidUsageExceptionDeserializer : HttpDeserializer.NonStreaming<EncryptionKeyInvalidUsageException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EncryptionKeyInvalidUsageException {
        val builder = EncryptionKeyInvalidUsageException.Builder()
        // The payload may be null, and then the builder is built with no fields read.
        if (payload != null) {
            deserializeEncryptionKeyInvalidUsageExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
