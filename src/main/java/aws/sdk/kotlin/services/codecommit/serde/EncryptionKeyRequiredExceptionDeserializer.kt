/*
 * Turns an HTTP error response into an EncryptionKeyRequiredException by creating a builder,
 * reading the JSON body into it if present, then calling correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.EncryptionKeyRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EncryptionKeyRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<EncryptionKeyRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EncryptionKeyRequiredException {
        val builder = EncryptionKeyRequiredException.Builder()
        // A null payload means nothing is parsed and the message is left unset.
        if (payload != null) {
            deserializeEncryptionKeyRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
