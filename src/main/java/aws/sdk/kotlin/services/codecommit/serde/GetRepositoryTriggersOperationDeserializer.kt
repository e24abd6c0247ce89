/*
 * Turns the HTTP response of the GetRepositoryTriggers call into a GetRepositoryTriggersResponse.
 * Non-success statuses go to throwGetRepositoryTriggersError, which never returns, and successful
 * payloads are parsed into a builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetRepositoryTriggersResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

// Deserialize the HTTP envelope from the [HttpCall] to the operation's output type
internal class GetRepositoryTriggersOperationDeserializer : HttpDeserializer.NonStreaming<GetRepositoryTriggersResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetRepositoryTriggersResponse {
        if (!call.response.status.isSuccess()) {
            throwGetRepositoryTriggersError(context, call, payload)
        }
        val builder = GetRepositoryTriggersResponse.Builder()
        // A null payload leaves every field unset, and correctErrors still runs on the builder
        // before build in either case.
        if (payload != null) deserializeGetRepositoryTriggersOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
