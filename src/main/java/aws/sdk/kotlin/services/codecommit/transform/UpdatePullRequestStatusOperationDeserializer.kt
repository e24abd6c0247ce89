package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdatePullRequestStatusResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdatePullRequestStatusOperationDeserializer : HttpDeserialize<UpdatePullRequestStatusResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdatePullRequestStatusResponse {
        val response = call.response

        // A non-success status throws here, so the body below is only read on success.
        if (!response.status.isSuccess()) {
            throwUpdatePullRequestStatusError(context, call)
        }

        val builder = UpdatePullRequestStatusResponse.Builder()

        // When readAll yields null, no fields are set and build() returns a response with none
        // filled in.
        response.body.readAll()?.let { deserializeUpdatePullRequestStatusOperationBody(builder, it) }

        return builder.build()
    }
}
