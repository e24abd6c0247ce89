/*
 * Turns an approval-rule-template creation response into a result object, or throws the mapped
 * service error when the status isn't successful.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateApprovalRuleTemplateResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateApprovalRuleTemplateOperationDeserializer : HttpDeserializer.NonStreaming<CreateApprovalRuleTemplateResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateApprovalRuleTemplateResponse {
        // The error helper returns Nothing, so no success-path code runs after a failed status.
        if (!call.response.status.isSuccess()) throwCreateApprovalRuleTemplateError(context, call, payload)

        val builder = CreateApprovalRuleTemplateResponse.Builder()
        // A null payload leaves the builder empty, but correctErrors and build still run.
        if (payload != null) deserializeCreateApprovalRuleTemplateOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
