package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateCommitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the HTTP request for CreateCommit. Every call is a POST to the root path, with all of the
 * input carried in the JSON body.
 */
class CreateCommitOperationSerializer : HttpSerializer.NonStreaming<CreateCommitRequest> {
    override fun serialize(context: ExecutionContext, input: CreateCommitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The operation is chosen by a header set elsewhere, not by the path, so the path
            // stays fixed.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeCreateCommitOperationBody(context, input))
        // Content-Type is only added when there is a body. setMissing keeps any value that was
        // already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
