/*
 * Builds the HTTP request for GetPullRequestOverrideState: a POST to the root path that carries
 * the JSON body produced by serializeGetPullRequestOverrideStateOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestOverrideStateRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetPullRequestOverrideStateOperationSerializer : HttpSerializer.NonStreaming<GetPullRequestOverrideStateRequest> {
    override fun serialize(context: ExecutionContext, input: GetPullRequestOverrideStateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeGetPullRequestOverrideStateOperationBody(context, input))
        // The content type is set only for a non-empty body, and only when no Content-Type header
        // is already present, so a value set earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
