/*
 * Builds the HTTP request for GetPullRequest as a POST to the root path, with a JSON body produced
 * by serializeGetPullRequestOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetPullRequestOperationSerializer : HttpSerializer.NonStreaming<GetPullRequestRequest> {

    override fun serialize(context: ExecutionContext, input: GetPullRequestRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }

        builder.body = HttpBody.fromBytes(serializeGetPullRequestOperationBody(context, input))

        // Content-Type is set only for a non-empty body, and only when no earlier step has set it,
        // because setMissing keeps an existing value.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
