/*
 * Builds the HTTP request for deleting a pull request approval rule. It is a POST to the root
 * path, and its body comes from serializeDeletePullRequestApprovalRuleOperationBody. A JSON 1.1
 * content type is added when that body is not empty.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.DeletePullRequestApprovalRuleRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeletePullRequestApprovalRuleOperationSerializer : HttpSerialize<DeletePullRequestApprovalRuleRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeletePullRequestApprovalRuleRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        builder.url {
            // The path is fixed, so no request fields are placed in the URL; the payload carries
            // them.
            path = "/"
        }

        val payload = serializeDeletePullRequestApprovalRuleOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present on the builder instead of
            // overwriting it.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
