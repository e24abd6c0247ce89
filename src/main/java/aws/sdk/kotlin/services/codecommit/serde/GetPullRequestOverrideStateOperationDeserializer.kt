/*
 * Turns the HTTP reply of a GetPullRequestOverrideState call into its response, and throws through
 * throwGetPullRequestOverrideStateError on a failure status.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestOverrideStateResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetPullRequestOverrideStateOperationDeserializer :
    HttpDeserializer.NonStreaming<GetPullRequestOverrideStateResponse> {

    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetPullRequestOverrideStateResponse {
        if (!call.response.status.isSuccess()) {
            throwGetPullRequestOverrideStateError(context, call, payload)
        }

        val builder = GetPullRequestOverrideStateResponse.Builder()

        // The body is read only when a payload was received. Otherwise the built response has no
        // fields filled from the body.
        if (payload != null) {
            deserializeGetPullRequestOverrideStateOperationBody(builder, payload)
        }

        // correctErrors runs on every successful path, including the one with an empty payload,
        // right before build.
        builder.correctErrors()

        return builder.build()
    }
}
