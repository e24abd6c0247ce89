/*
 * Produces an EncryptionKeyInvalidIdException from an HTTP error response by parsing the body,
 * when present, into a builder and then correcting and building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.EncryptionKeyInvalidIdException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EncryptionKeyInvalidIdExceptionDeserializer : HttpDeserializer.NonStreaming<EncryptionKeyInvalidIdException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EncryptionKeyInvalidIdException {
        val builder = EncryptionKeyInvalidIdException.Builder()
        // Without a payload no parsing happens and the message stays unset, but correctErrors
        // still runs before build.
        if (payload != null) {
            deserializeEncryptionKeyInvalidIdExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
