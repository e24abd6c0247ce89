/*
 * Reads a GetCommentsForPullRequest HTTP response. A non-success status is handed to the error
 * handler first; otherwise a builder is filled from the body and then built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetCommentsForPullRequestResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetCommentsForPullRequestOperationDeserializer : HttpDeserializer.NonStreaming<GetCommentsForPullRequestResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetCommentsForPullRequestResponse {
        if (!call.response.status.isSuccess()) {
            throwGetCommentsForPullRequestError(context, call, payload)
        }

        val builder = GetCommentsForPullRequestResponse.Builder()
        // With no payload, the builder is built without any fields set from the body.
        if (payload != null) {
            deserializeGetCommentsForPullRequestOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
