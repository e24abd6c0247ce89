/*
 * Builds an EncryptionKeyDisabledException from an error response, filling its builder from the
 * JSON body when there is one, then calling correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.EncryptionKeyDisabledException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EncryptionKeyDisabledExceptionDeserializer : HttpDeserializer.NonStreaming<EncryptionKeyDisabledException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EncryptionKeyDisabledException {
        val builder = EncryptionKeyDisabledException.Builder()
        // A null payload skips parsing, so the exception is built with no message set.
        if (payload != null) {
            deserializeEncryptionKeyDisabledExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
