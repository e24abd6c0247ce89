/*
 * Converts the HTTP result of a ListRepositories call into a ListRepositoriesResponse, or throws
 * when the status is not a success.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.ListRepositoriesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ListRepositoriesOperationDeserializer : HttpDeserialize<ListRepositoriesResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListRepositoriesResponse {
        val response = call.response
        val builder = ListRepositoriesResponse.Builder()
        // throwListRepositoriesError returns Nothing, so on a failed status the body reading below
        // never runs.
        if (!response.status.isSuccess()) throwListRepositoriesError(context, call)

        val payload = response.body.readAll()
        // A null body leaves the builder as created, so the response is built with nothing read
        // from the body.
        if (payload != null) {
            deserializeListRepositoriesOperationBody(builder, payload)
        }

        return builder.build()
    }
}
