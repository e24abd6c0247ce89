/*
 * Builds the HTTP request for the GetRepository call. It is a POST to the root path, its body is
 * the JSON from serializeGetRepositoryOperationBody, and it is tagged with the awsJson 1.1 content
 * type.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetRepositoryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

// Encode the request as a [HttpBody]
internal class GetRepositoryOperationSerializer : HttpSerializer.NonStreaming<GetRepositoryRequest> {
    override fun serialize(context: ExecutionContext, input: GetRepositoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeGetRepositoryOperationBody(context, input))
        // The Content-Type header is skipped when the body is HttpBody.Empty, and setMissing keeps
        // any value already set on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
