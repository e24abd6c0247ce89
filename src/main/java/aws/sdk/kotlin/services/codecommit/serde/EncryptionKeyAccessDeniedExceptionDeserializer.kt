/*
 * Builds an EncryptionKeyAccessDeniedException from an HTTP error response by filling a fresh
 * builder from the JSON body, when there is one, then calling correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.EncryptionKeyAccessDeniedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EncryptionKeyAccessDeniedExceptionDeserializer : HttpDeserializer.NonStreaming<EncryptionKeyAccessDeniedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EncryptionKeyAccessDeniedException {
        val builder = EncryptionKeyAccessDeniedException.Builder()
        // throwGetBlobDifferencesError uses this class for that error code; a null payload leaves
        // the message unset.
        if (payload != null) {
            deserializeEncryptionKeyAccessDeniedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
