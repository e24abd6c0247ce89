/*
 * Converts a DeleteBranch HTTP call into a DeleteBranchResponse, routing any non-success status to
 * throwDeleteBranchError, which never returns.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteBranchResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteBranchOperationDeserializer : HttpDeserializer.NonStreaming<DeleteBranchResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteBranchResponse {
        if (!call.response.status.isSuccess()) throwDeleteBranchError(context, call, payload)

        val builder = DeleteBranchResponse.Builder()
        // A null payload skips body parsing and leaves the builder empty; correctErrors still runs
        // before build in both cases.
        if (payload != null) deserializeDeleteBranchOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
