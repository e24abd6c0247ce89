/*
 * Builds an EncryptionKeyUnavailableException from an error response; the builder is filled from
 * the JSON body only when a payload exists, then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.EncryptionKeyUnavailableException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EncryptionKeyUnavailableExceptionDeserializer : HttpDeserializer.NonStreaming<EncryptionKeyUnavailableException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EncryptionKeyUnavailableException {
        val builder = EncryptionKeyUnavailableException.Builder()
        // throwGetBlobDifferencesError uses this class for the EncryptionKeyUnavailableException
        // code; with no payload the message stays unset.
        if (payload != null) {
            deserializeEncryptionKeyUnavailableExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
