/*
 * Builds the outgoing HTTP request for UpdatePullRequestApprovalState. It is a POST to the root
 * path whose body is the JSON produced by serializeUpdatePullRequestApprovalStateOperationBody,
 * labelled with the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdatePullRequestApprovalStateRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdatePullRequestApprovalStateOperationSerializer : HttpSerialize<UpdatePullRequestApprovalStateRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdatePullRequestApprovalStateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeUpdatePullRequestApprovalStateOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already present on the builder and only fills it in
        // when absent.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
