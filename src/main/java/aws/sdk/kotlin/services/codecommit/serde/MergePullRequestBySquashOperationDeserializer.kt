/*
 * Builds the MergePullRequestBySquash response. A failed status is handed to the three-way error
 * mapper; otherwise the pull request is read from the JSON body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestResponse
import aws.sdk.kotlin.services.codecommit.model.MergePullRequestBySquashResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MergePullRequestBySquashOperationDeserializer : HttpDeserializer.NonStreaming<MergePullRequestBySquashResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MergePullRequestBySquashResponse {
        if (!call.response.status.isSuccess()) {
            // Squash and three-way pull request merges share one error mapping. The call returns
            // Nothing, so the success handling below never sees an error status.
            throwMergePullRequestByThreeWayError(context, call, payload)
        }

        val builder = MergePullRequestBySquashResponse.Builder()
        if (payload != null) {
            // The body is parsed into a temporary GetPullRequestResponse builder, and only its
            // pullRequest value is kept. With no payload, pullRequest stays unset.
            builder.pullRequest = GetPullRequestResponse.Builder().apply { deserializeGetPullRequestOperationBody(this, payload) }.pullRequest
        }
        builder.correctErrors()
        return builder.build()
    }
}
