/*
 * Turns a ListAssociatedApprovalRuleTemplatesForRepositoryRequest into a POST request to the root
 * path, with the body bytes produced by
 * serializeListAssociatedApprovalRuleTemplatesForRepositoryOperationBody and a JSON 1.1 content
 * type.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListAssociatedApprovalRuleTemplatesForRepositoryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListAssociatedApprovalRuleTemplatesForRepositoryOperationSerializer : HttpSerializer.NonStreaming<ListAssociatedApprovalRuleTemplatesForRepositoryRequest> {
    override fun serialize(context: ExecutionContext, input: ListAssociatedApprovalRuleTemplatesForRepositoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed at "/" whatever the input holds, so nothing from the request is
            // placed in the URL.
            path.encoded = "/"
        }
        // The whole input is serialized into a byte array up front, so the body is held in memory
        // rather than streamed.
        builder.body = HttpBody.fromBytes(serializeListAssociatedApprovalRuleTemplatesForRepositoryOperationBody(context, input))
        // Content-Type is added only for a non-empty body. setMissing keeps any value already set
        // on the request.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
