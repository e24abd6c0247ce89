/*
 * Builds a DeletePullRequestApprovalRuleResponse from a completed HTTP call. A non-success status
 * is routed to throwDeletePullRequestApprovalRuleError before any success parsing. Otherwise the
 * payload, when present, fills a response builder that goes through correctErrors and is then
 * built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeletePullRequestApprovalRuleResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeletePullRequestApprovalRuleOperationDeserializer :
    HttpDeserializer.NonStreaming<DeletePullRequestApprovalRuleResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?
    ): DeletePullRequestApprovalRuleResponse {
        if (!call.response.status.isSuccess()) {
            throwDeletePullRequestApprovalRuleError(context, call, payload)
        }

        val builder = DeletePullRequestApprovalRuleResponse.Builder()
        // A null payload leaves the builder untouched, yet correctErrors and build still run.
        if (payload != null) {
            deserializeDeletePullRequestApprovalRuleOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
