/*
 * Turns a GetMergeCommit HTTP response into a GetMergeCommitResponse. A non-success status goes to
 * throwGetMergeCommitError, which always throws. Otherwise the JSON body fills a builder, which
 * passes through correctErrors and is then built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetMergeCommitResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMergeCommitOperationDeserializer : HttpDeserializer.NonStreaming<GetMergeCommitResponse> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMergeCommitResponse {
        if (!call.response.status.isSuccess()) throwGetMergeCommitError(context, call, payload)
        val builder = GetMergeCommitResponse.Builder()
        // A null payload leaves every field unset instead of failing.
        if (payload != null) {
            deserializeGetMergeCommitOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
