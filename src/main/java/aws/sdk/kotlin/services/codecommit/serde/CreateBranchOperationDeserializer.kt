/*
 * Maps a CreateBranch HTTP response to a CreateBranchResponse. A non-success status goes to
 * throwCreateBranchError, while a success yields an empty response without reading the payload.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateBranchResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateBranchOperationDeserializer : HttpDeserializer.NonStreaming<CreateBranchResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateBranchResponse {
        // throwCreateBranchError returns Nothing, so the builder below is reached only on a
        // success status.
        if (!call.response.status.isSuccess()) throwCreateBranchError(context, call, payload)

        val builder = CreateBranchResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}
