/*
 * Builds the POST request for GetRepositoryTriggers on the root path, with the body from
 * serializeGetRepositoryTriggersOperationBody and the awsJson 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetRepositoryTriggersRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

// Encode the request as a [HttpBody]
internal class GetRepositoryTriggersOperationSerializer : HttpSerializer.NonStreaming<GetRepositoryTriggersRequest> {
    override fun serialize(context: ExecutionContext, input: GetRepositoryTriggersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The body is fully encoded in memory as a byte array before it is attached, as this
        // serializer is the non-streaming kind.
        builder.body = HttpBody.fromBytes(serializeGetRepositoryTriggersOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves a Content-Type already present on the builder untouched.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
