/*
 * Turns the HTTP response of UpdateRepositoryEncryptionKey into a response object. A non-success
 * status is handed to throwUpdateRepositoryEncryptionKeyError; otherwise the body, if present,
 * fills a builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryEncryptionKeyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateRepositoryEncryptionKeyOperationDeserializer : HttpDeserializer.NonStreaming<UpdateRepositoryEncryptionKeyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateRepositoryEncryptionKeyResponse {
        val builder = UpdateRepositoryEncryptionKeyResponse.Builder()
        // throwUpdateRepositoryEncryptionKeyError returns Nothing, so an error status never
        // reaches the body parsing below.
        if (!call.response.status.isSuccess()) {
            throwUpdateRepositoryEncryptionKeyError(context, call, payload)
        }

        // A null payload skips parsing and leaves every builder field unset.
        payload?.let { deserializeUpdateRepositoryEncryptionKeyOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
