/*
 * Turns the HTTP response of a three-way pull-request merge into a response object. A non-success
 * status is routed to the error function before anything is built. Otherwise a builder is filled
 * from the payload if one exists, corrected with correctErrors, then built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergePullRequestByThreeWayResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MergePullRequestByThreeWayOperationDeserializer : HttpDeserializer.NonStreaming<MergePullRequestByThreeWayResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MergePullRequestByThreeWayResponse {
        if (!call.response.status.isSuccess()) throwMergePullRequestByThreeWayError(context, call, payload)

        val builder = MergePullRequestByThreeWayResponse.Builder()

        // A null payload leaves the builder unfilled before correctErrors runs.
        if (payload != null) deserializeMergePullRequestByThreeWayOperationBody(builder, payload)

        builder.correctErrors()
        return builder.build()
    }
}
