/*
 * Builds the HTTP request for EvaluatePullRequestApprovalRules as a POST to the root path. The
 * body comes from a separate body serializer and is wrapped as byte content, with the JSON 1.1
 * content type added when needed.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.EvaluatePullRequestApprovalRulesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class EvaluatePullRequestApprovalRulesOperationSerializer : HttpSerialize<EvaluatePullRequestApprovalRulesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: EvaluatePullRequestApprovalRulesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val body = serializeEvaluatePullRequestApprovalRulesOperationBody(context, input)
        builder.body = ByteArrayContent(body)
        // Content-Type is added only for a non-empty body, and setMissing leaves any value already
        // present in the headers untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
