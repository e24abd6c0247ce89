/*
 * Builds an EncryptionIntegrityChecksFailedException from an error payload, and the HTTP status
 * and context aren't consulted here.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.EncryptionIntegrityChecksFailedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EncryptionIntegrityChecksFailedExceptionDeserializer : HttpDeserializer.NonStreaming<EncryptionIntegrityChecksFailedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EncryptionIntegrityChecksFailedException {
        val builder = EncryptionIntegrityChecksFailedException.Builder()
        // Body parsing is skipped for a null payload, but an exception object is still returned.
        if (payload != null) {
            deserializeEncryptionIntegrityChecksFailedExceptionError(builder, payload)
        }
        // correctErrors runs before build on both paths.
        builder.correctErrors()
        return builder.build()
    }
}
