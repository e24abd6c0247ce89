/*
 * Turns the HTTP response of a pull-request title update into an UpdatePullRequestTitleResponse,
 * and sends non-success statuses to throwUpdatePullRequestTitleError before any body parsing.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdatePullRequestTitleResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdatePullRequestTitleOperationDeserializer : HttpDeserializer.NonStreaming<UpdatePullRequestTitleResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdatePullRequestTitleResponse {
        if (!call.response.status.isSuccess()) {
            throwUpdatePullRequestTitleError(context, call, payload)
        }

        val builder = UpdatePullRequestTitleResponse.Builder()
        // A null payload skips body parsing, and the response is built from the builder as it
        // stands.
        if (payload != null) {
            deserializeUpdatePullRequestTitleOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
