package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.DeletePullRequestApprovalRuleResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll

public class DeletePullRequestApprovalRuleOperationDeserializer() : HttpDeserialize<DeletePullRequestApprovalRuleResponse> {
    public override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeletePullRequestApprovalRuleResponse {
        val response = call.response
        // A non-success status goes to throwDeletePullRequestApprovalRuleError before the body is
        // read.
        if (!response.status.isSuccess()) throwDeletePullRequestApprovalRuleError(context, call)
        val builder = DeletePullRequestApprovalRuleResponse.Builder()
        // A null body skips parsing, leaving build() to return a response with no fields set.
        response.body.readAll()?.let {
            deserializeDeletePullRequestApprovalRuleOperationBody(builder, it)
        }
        return builder.build()
    }
}
