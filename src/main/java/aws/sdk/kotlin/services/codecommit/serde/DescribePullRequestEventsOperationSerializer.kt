package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DescribePullRequestEventsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribePullRequestEventsOperationSerializer : HttpSerializer.NonStreaming<DescribePullRequestEventsRequest> {
    override fun serialize(context: ExecutionContext, input: DescribePullRequestEventsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always "/". Nothing from the input goes into the URL; all of it travels
            // in the body.
            path.encoded = "/"
        }

        val serializedPayload = serializeDescribePullRequestEventsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(serializedPayload)
        // Content-Type is added only for a non-empty body. setMissing keeps any value already set
        // on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
