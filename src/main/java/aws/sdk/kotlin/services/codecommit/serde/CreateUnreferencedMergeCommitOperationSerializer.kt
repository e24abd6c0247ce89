/*
 * Builds the HTTP request for CreateUnreferencedMergeCommit. It is a POST to the root path, and
 * its body holds the bytes that serializeCreateUnreferencedMergeCommitOperationBody produces from
 * the request object.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateUnreferencedMergeCommitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateUnreferencedMergeCommitOperationSerializer : HttpSerializer.NonStreaming<CreateUnreferencedMergeCommitRequest> {
    override fun serialize(context: ExecutionContext, input: CreateUnreferencedMergeCommitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"

        builder.body = HttpBody.fromBytes(serializeCreateUnreferencedMergeCommitOperationBody(context, input))
        // The JSON 1.1 Content-Type is added only when the body is not Empty, and setMissing
        // leaves any value already set in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
