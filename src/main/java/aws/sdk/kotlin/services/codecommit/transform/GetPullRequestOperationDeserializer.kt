package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetPullRequestOperationDeserializer : HttpDeserialize<GetPullRequestResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetPullRequestResponse {
        val response = call.response
        // A non-2xx status goes to throwGetPullRequestError before any body parsing.
        if (!response.status.isSuccess()) {
            throwGetPullRequestError(context, call)
        }

        val builder = GetPullRequestResponse.Builder()

        // If the body reads as null, parsing is skipped and build() uses an untouched builder.
        response.body.readAll()?.let { deserializeGetPullRequestOperationBody(builder, it) }
        return builder.build()
    }
}
