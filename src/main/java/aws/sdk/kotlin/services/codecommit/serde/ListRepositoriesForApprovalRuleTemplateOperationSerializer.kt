/*
 * Builds the HTTP request for this operation: a POST to the root path whose body comes from
 * serializeListRepositoriesForApprovalRuleTemplateOperationBody. A JSON 1.1 content type is added
 * only when that body is non-empty.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListRepositoriesForApprovalRuleTemplateRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListRepositoriesForApprovalRuleTemplateOperationSerializer : HttpSerializer.NonStreaming<ListRepositoriesForApprovalRuleTemplateRequest> {
    override fun serialize(context: ExecutionContext, input: ListRepositoriesForApprovalRuleTemplateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always "/", so all request fields travel in the body rather than in the
            // URL.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeListRepositoriesForApprovalRuleTemplateOperationBody(context, input))
        // Because the builder is new, setMissing always adds this header here whenever a body
        // exists.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
