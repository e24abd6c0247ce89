/*
 * Turns the HTTP result of the repository-triggers call into a GetRepositoryTriggersResponse,
 * throwing on a failed status and otherwise filling the builder from the JSON body.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetRepositoryTriggersResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetRepositoryTriggersOperationDeserializer : HttpDeserialize<GetRepositoryTriggersResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetRepositoryTriggersResponse {
        val builder = GetRepositoryTriggersResponse.Builder()

        // throwGetRepositoryTriggersError returns Nothing, so for a non-success status control
        // never reaches the body parsing below.
        if (!call.response.status.isSuccess()) {
            throwGetRepositoryTriggersError(context, call)
        }

        // When readAll yields null, nothing is parsed and build() returns a response with no
        // fields set here.
        call.response.body.readAll()?.let { deserializeGetRepositoryTriggersOperationBody(builder, it) }

        return builder.build()
    }
}
