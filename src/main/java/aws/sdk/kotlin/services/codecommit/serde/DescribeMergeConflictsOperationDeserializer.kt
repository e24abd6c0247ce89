/*
 * Turns an HTTP reply to DescribeMergeConflicts into a response object, sending non-success
 * statuses to the error path and filling a builder from the body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DescribeMergeConflictsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DescribeMergeConflictsOperationDeserializer : HttpDeserializer.NonStreaming<DescribeMergeConflictsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeMergeConflictsResponse {
        // The status check comes first, so an error body is never parsed as a successful response.
        if (!call.response.status.isSuccess()) throwDescribeMergeConflictsError(context, call, payload)
        val builder = DescribeMergeConflictsResponse.Builder()
        // A null payload skips body parsing, so the built response has no fields set from the
        // body.
        if (payload != null) deserializeDescribeMergeConflictsOperationBody(builder, payload)
        return builder.build()
    }
}
