/*
 * Turns the HTTP reply of the associate-approval-rule-template call into a response object. A
 * non-success status is handed to the error thrower, and a success yields an empty response built
 * without reading the body.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.AssociateApprovalRuleTemplateWithRepositoryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class AssociateApprovalRuleTemplateWithRepositoryOperationDeserializer : HttpDeserialize<AssociateApprovalRuleTemplateWithRepositoryResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): AssociateApprovalRuleTemplateWithRepositoryResponse {
        val response = call.response
        // The thrower returns Nothing, so a failed status never reaches the builder below.
        if (!response.status.isSuccess()) {
            throwAssociateApprovalRuleTemplateWithRepositoryError(context, call)
        }

        val builder = AssociateApprovalRuleTemplateWithRepositoryResponse.Builder()
        return builder.build()
    }
}
