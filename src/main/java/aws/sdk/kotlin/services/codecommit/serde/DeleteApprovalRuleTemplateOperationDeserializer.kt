/*
 * Converts a delete-approval-rule-template response into a result object, throwing through the
 * operation's error helper when the status isn't successful.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteApprovalRuleTemplateResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteApprovalRuleTemplateOperationDeserializer : HttpDeserializer.NonStreaming<DeleteApprovalRuleTemplateResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteApprovalRuleTemplateResponse {
        // The status check runs first, so body parsing happens only for successful responses.
        if (!call.response.status.isSuccess()) throwDeleteApprovalRuleTemplateError(context, call, payload)

        val builder = DeleteApprovalRuleTemplateResponse.Builder()
        // A null payload skips body parsing, and the builder is still corrected and built.
        if (payload != null) deserializeDeleteApprovalRuleTemplateOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
