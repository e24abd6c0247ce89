/*
 * Builds the HTTP request for DeletePullRequestApprovalRule: a POST to the root path whose body is
 * the JSON from serializeDeletePullRequestApprovalRuleOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeletePullRequestApprovalRuleRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeletePullRequestApprovalRuleOperationSerializer : HttpSerializer.NonStreaming<DeletePullRequestApprovalRuleRequest> {
    override fun serialize(context: ExecutionContext, input: DeletePullRequestApprovalRuleRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path carries no request values; they all go in the JSON body.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeDeletePullRequestApprovalRuleOperationBody(context, input))
        // setMissing keeps any Content-Type that is already set. No header is added when the body
        // is Empty.
        if(builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
