/*
 * Turns a GetMergeConflicts HTTP response into a GetMergeConflictsResponse. A non-success status
 * goes to throwGetMergeConflictsError. Otherwise any body fills a builder, which passes through
 * correctErrors before being built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetMergeConflictsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMergeConflictsOperationDeserializer : HttpDeserializer.NonStreaming<GetMergeConflictsResponse> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMergeConflictsResponse {
        if (!call.response.status.isSuccess()) throwGetMergeConflictsError(context, call, payload)
        val builder = GetMergeConflictsResponse.Builder()
        // With a null payload the builder is built with no fields set.
        if (payload != null) {
            deserializeGetMergeConflictsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
