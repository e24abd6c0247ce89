/*
 * Turns the HTTP result of a BatchGetRepositories call into a response object, or into a thrown
 * error when the status is not a success.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BatchGetRepositoriesOperationDeserializer : HttpDeserializer.NonStreaming<BatchGetRepositoriesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchGetRepositoriesResponse {
        if (!call.response.status.isSuccess()) {
            // throwBatchGetRepositoriesError returns Nothing, so the code below runs only for
            // success statuses.
            throwBatchGetRepositoriesError(context, call, payload)
        }

        val builder = BatchGetRepositoriesResponse.Builder()
        // A null payload yields a response built from an empty builder.
        if (payload != null) deserializeBatchGetRepositoriesOperationBody(builder, payload)
        return builder.correctErrors().build()
    }
}
