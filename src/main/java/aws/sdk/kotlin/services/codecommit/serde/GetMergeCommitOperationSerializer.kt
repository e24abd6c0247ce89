/*
 * Builds the GetMergeCommit HTTP request: a POST to the root path whose body is the JSON produced
 * by serializeGetMergeCommitOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetMergeCommitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMergeCommitOperationSerializer : HttpSerializer.NonStreaming<GetMergeCommitRequest> {

    override fun serialize(context: ExecutionContext, input: GetMergeCommitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always the root "/" whatever the input.
            path.encoded = "/"
        }

        builder.body = HttpBody.fromBytes(serializeGetMergeCommitOperationBody(context, input))
        // Content-Type is added only when the body is non-empty and only if no value is already
        // set, so a header set earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
