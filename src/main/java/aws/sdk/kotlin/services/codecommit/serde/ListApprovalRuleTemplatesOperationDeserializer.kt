/*
 * Handles the response of the approval-rule-template listing call: a non-success status is handed
 * to the error-throwing function; otherwise the body is parsed into a response builder, which is
 * corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListApprovalRuleTemplatesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListApprovalRuleTemplatesOperationDeserializer : HttpDeserializer.NonStreaming<ListApprovalRuleTemplatesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListApprovalRuleTemplatesResponse {
        // The error function's return type is Nothing, so the code below runs only for a success
        // status.
        if (!call.response.status.isSuccess()) throwListApprovalRuleTemplatesError(context, call, payload)

        val builder = ListApprovalRuleTemplatesResponse.Builder()
        if (payload != null) deserializeListApprovalRuleTemplatesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
