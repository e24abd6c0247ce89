/*
 * Turns the HTTP response of the CodeCommit DescribePullRequestEvents operation into a
 * DescribePullRequestEventsResponse. A non-success status goes to the error-throwing function,
 * which never returns; otherwise the JSON payload, if any, is read into a response builder, which
 * is then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DescribePullRequestEventsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribePullRequestEventsOperationDeserializer : HttpDeserializer.NonStreaming<DescribePullRequestEventsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?) : DescribePullRequestEventsResponse {
        if (!call.response.status.isSuccess()) {
            throwDescribePullRequestEventsError(context, call, payload)
        }

        val builder = DescribePullRequestEventsResponse.Builder()
        // A null payload leaves the builder empty, so the response is built from defaults alone.
        payload?.let { deserializeDescribePullRequestEventsOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }

}
