/*
 * Turns the HTTP reply of a GetPullRequest call into a GetPullRequestResponse, or throws a
 * modelled error when the status is not a success.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetPullRequestOperationDeserializer : HttpDeserializer.NonStreaming<GetPullRequestResponse> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetPullRequestResponse {
        // throwGetPullRequestError returns Nothing, so on a failure status control never reaches
        // the builder.
        if (!call.response.status.isSuccess()) {
            throwGetPullRequestError(context, call, payload)
        }

        val builder = GetPullRequestResponse.Builder()

        // A null payload leaves the builder untouched.
        if (payload != null) {
            deserializeGetPullRequestOperationBody(builder, payload)
        }

        // correctErrors is applied whether or not a body was read, just before build.
        builder.correctErrors()

        return builder.build()
    }
}
