/*
 * Turns the HTTP reply for listing the approval rule templates tied to a repository into a
 * response. A failing status goes to throwListAssociatedApprovalRuleTemplatesForRepositoryError.
 * Otherwise the body, if any, is parsed into a builder that is then built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListAssociatedApprovalRuleTemplatesForRepositoryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListAssociatedApprovalRuleTemplatesForRepositoryOperationDeserializer : HttpDeserializer.NonStreaming<ListAssociatedApprovalRuleTemplatesForRepositoryResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListAssociatedApprovalRuleTemplatesForRepositoryResponse {
        if (!call.response.status.isSuccess()) throwListAssociatedApprovalRuleTemplatesForRepositoryError(context, call, payload)

        val builder = ListAssociatedApprovalRuleTemplatesForRepositoryResponse.Builder()
        // A null payload leaves every field unset, but the builder is still corrected and built.
        if (payload != null) deserializeListAssociatedApprovalRuleTemplatesForRepositoryOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
