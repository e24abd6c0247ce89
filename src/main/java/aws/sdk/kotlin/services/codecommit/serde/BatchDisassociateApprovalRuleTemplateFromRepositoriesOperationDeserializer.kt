/*
 * Turns a BatchDisassociateApprovalRuleTemplateFromRepositories HTTP response into its response
 * object. It first sends any non-success status to
 * throwBatchDisassociateApprovalRuleTemplateFromRepositoriesError, then parses the body with
 * deserializeBatchDisassociateApprovalRuleTemplateFromRepositoriesOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BatchDisassociateApprovalRuleTemplateFromRepositoriesOperationDeserializer : HttpDeserializer.NonStreaming<BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse {
        // The status check comes first, so a response with a status such as 400 goes to the error
        // path before any success parsing starts.
        if (!call.response.status.isSuccess()) throwBatchDisassociateApprovalRuleTemplateFromRepositoriesError(context, call, payload)

        val builder = BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse.Builder()
        // A null payload still yields a response, built from an empty builder.
        if (payload != null) deserializeBatchDisassociateApprovalRuleTemplateFromRepositoriesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
