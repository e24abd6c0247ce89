/*
 * Turns the HTTP call for the pull-request override-state operation into a response object. A
 * non-success status goes to the error thrower, which never returns; otherwise the body is read in
 * full and parsed into a builder, whose build() gives the result.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestOverrideStateResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetPullRequestOverrideStateOperationDeserializer : HttpDeserialize<GetPullRequestOverrideStateResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetPullRequestOverrideStateResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwGetPullRequestOverrideStateError(context, call)

        val builder = GetPullRequestOverrideStateResponse.Builder()

        // When readAll yields null, parsing is skipped and the response is built with its fields
        // left unset.
        response.body.readAll()?.let { deserializeGetPullRequestOverrideStateOperationBody(builder, it) }

        return builder.build()
    }
}
