/*
 * Builds the HTTP request for TestRepositoryTriggers: a POST to the root path whose body is the
 * bytes produced by serializeTestRepositoryTriggersOperationBody for the input.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TestRepositoryTriggersRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TestRepositoryTriggersOperationSerializer : HttpSerializer.NonStreaming<TestRepositoryTriggersRequest> {
    override fun serialize(context: ExecutionContext, input: TestRepositoryTriggersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeTestRepositoryTriggersOperationBody(context, input))
        // Content-Type is set only for a non-empty body, and only when the header is absent, so a
        // value set earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
