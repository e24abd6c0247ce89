/*
 * Turns the HTTP reply of a CreateBranch call into a CreateBranchResponse, passing any non-success
 * status to throwCreateBranchError, which always throws because it returns Nothing.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.CreateBranchResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateBranchOperationDeserializer : HttpDeserialize<CreateBranchResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateBranchResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwCreateBranchError(context, call)
        }
        
        // This line is reached only on success, and since the response has no fields, the body is
        // never read.
        return CreateBranchResponse.Builder()
            .build()
    }
}
