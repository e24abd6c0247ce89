/*
 * Builds the HTTP request for the pull-request approval-states call. It is a POST to the root
 * path, its body comes from serializeGetPullRequestApprovalStatesOperationBody, and it gets a JSON
 * 1.1 content type only when a body is present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestApprovalStatesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetPullRequestApprovalStatesOperationSerializer : HttpSerializer.NonStreaming<GetPullRequestApprovalStatesRequest> {
    override fun serialize(context: ExecutionContext, input: GetPullRequestApprovalStatesRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/"
        }

        body = HttpBody.fromBytes(serializeGetPullRequestApprovalStatesOperationBody(context, input))
        // setMissing leaves any Content-Type already on the builder untouched, and an empty body
        // gets no header at all.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
    }
}
