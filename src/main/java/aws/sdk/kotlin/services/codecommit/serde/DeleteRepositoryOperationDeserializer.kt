/*
 * Converts a DeleteRepository HTTP call into a DeleteRepositoryResponse. Non-success statuses go
 * to throwDeleteRepositoryError; otherwise a builder is filled from the JSON body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteRepositoryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteRepositoryOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRepositoryResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRepositoryResponse {
        // throwDeleteRepositoryError returns Nothing, so the code below runs only for success
        // statuses.
        if(!call.response.status.isSuccess()) throwDeleteRepositoryError(context, call, payload)
        val builder = DeleteRepositoryResponse.Builder()
        // A null payload leaves repositoryId unset. correctErrors still runs before build.
        if (payload != null) { deserializeDeleteRepositoryOperationBody(builder, payload) }
        return builder.apply {
            correctErrors()
        }.build()
    }
}
