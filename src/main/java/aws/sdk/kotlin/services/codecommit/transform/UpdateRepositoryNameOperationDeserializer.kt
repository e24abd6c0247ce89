/*
 * Reads the HTTP result of UpdateRepositoryName. A non-success status goes to the error-throwing
 * path. A success ignores the body and returns an empty response object.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryNameResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateRepositoryNameOperationDeserializer : HttpDeserialize<UpdateRepositoryNameResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateRepositoryNameResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwUpdateRepositoryNameError(context, call)

        // No body fields are read, so the returned response carries no data.
        return UpdateRepositoryNameResponse.Builder().build()
    }
}
