/*
 * Creates an EncryptionKeyNotFoundException from an HTTP error response, reading its message from
 * the JSON body when one exists, then correcting and building the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.EncryptionKeyNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EncryptionKeyNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<EncryptionKeyNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EncryptionKeyNotFoundException {
        val builder = EncryptionKeyNotFoundException.Builder()
        // throwGetBlobDifferencesError reaches this class for the matching error code.
        if (payload != null) {
            deserializeEncryptionKeyNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
