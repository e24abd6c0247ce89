/*
 * Builds the HTTP request for DeleteApprovalRuleTemplate as a POST to the root path, with the JSON
 * from serializeDeleteApprovalRuleTemplateOperationBody as its body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteApprovalRuleTemplateRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteApprovalRuleTemplateOperationSerializer : HttpSerializer.NonStreaming<DeleteApprovalRuleTemplateRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteApprovalRuleTemplateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"

        builder.body = HttpBody.fromBytes(serializeDeleteApprovalRuleTemplateOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder, and the header is only added
        // when the serialized body is not HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
