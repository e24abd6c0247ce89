/*
 * Builds the HTTP request for creating an approval rule template: a POST to the root path whose
 * body is the JSON bytes produced by serializeCreateApprovalRuleTemplateOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateApprovalRuleTemplateRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateApprovalRuleTemplateOperationSerializer :
    HttpSerializer.NonStreaming<CreateApprovalRuleTemplateRequest> {
    override fun serialize(context: ExecutionContext, input: CreateApprovalRuleTemplateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The whole body is serialized to a byte array before it is wrapped, so the request
        // carries a fixed, fully built payload.
        builder.body = HttpBody.fromBytes(serializeCreateApprovalRuleTemplateOperationBody(context, input))
        // Content-Type is added only when the body is not Empty, and setMissing leaves any
        // Content-Type already on the builder as it is.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
