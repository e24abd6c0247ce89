/*
 * Builds the HTTP request for the associate-approval-rule-template call. It is always a POST to
 * the root path, and the body is the JSON produced by the operation's body serializer. A JSON 1.1
 * content type is added only when that body is not empty.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.AssociateApprovalRuleTemplateWithRepositoryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class AssociateApprovalRuleTemplateWithRepositoryOperationSerializer : HttpSerialize<AssociateApprovalRuleTemplateWithRepositoryRequest> {
    override suspend fun serialize(context: ExecutionContext, input: AssociateApprovalRuleTemplateWithRepositoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url { path = "/" }
        builder.body = ByteArrayContent(serializeAssociateApprovalRuleTemplateWithRepositoryOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder in place and fills in the
            // JSON 1.1 type only when the header is absent.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
