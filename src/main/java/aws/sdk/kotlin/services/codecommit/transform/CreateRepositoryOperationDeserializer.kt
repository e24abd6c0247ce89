/*
 * Turns the HTTP result of the repository-creation call into a CreateRepositoryResponse. Failed
 * statuses go to throwCreateRepositoryError, and a successful body goes to
 * deserializeCreateRepositoryOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CreateRepositoryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateRepositoryOperationDeserializer : HttpDeserialize<CreateRepositoryResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateRepositoryResponse {
        // throwCreateRepositoryError returns Nothing, so the code below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) throwCreateRepositoryError(context, call)

        val builder = CreateRepositoryResponse.Builder()
        // When readAll yields null, the builder is built with no fields set.
        call.response.body.readAll()?.let { payloadBytes ->
            deserializeCreateRepositoryOperationBody(builder, payloadBytes)
        }

        return builder.build()
    }
}
