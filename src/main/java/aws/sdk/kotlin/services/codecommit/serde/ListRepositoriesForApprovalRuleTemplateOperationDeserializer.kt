/*
 * Converts the reply of the repositories-for-approval-rule-template call into a response, sending
 * failing statuses to throwListRepositoriesForApprovalRuleTemplateError and successful bodies to
 * the body reader.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListRepositoriesForApprovalRuleTemplateResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListRepositoriesForApprovalRuleTemplateOperationDeserializer : HttpDeserializer.NonStreaming<ListRepositoriesForApprovalRuleTemplateResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListRepositoriesForApprovalRuleTemplateResponse {
        if (!call.response.status.isSuccess()) throwListRepositoriesForApprovalRuleTemplateError(context, call, payload)

        // A null payload skips body parsing, but correctErrors still runs on the builder before
        // build.
        return ListRepositoriesForApprovalRuleTemplateResponse.Builder().apply {
            if (payload != null) {
                deserializeListRepositoriesForApprovalRuleTemplateOperationBody(this, payload)
            }
            correctErrors()
        }.build()
    }
}
