/*
 * Builds the HTTP request for a BatchGetCommits call: a POST to the root path whose body is the
 * JSON produced by serializeBatchGetCommitsOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchGetCommitsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * <p>Returns information about the contents of one or more commits in a repository.</p>
 */
internal class BatchGetCommitsOperationSerializer : HttpSerializer.NonStreaming<BatchGetCommitsRequest> {
    override fun serialize(context: ExecutionContext, input: BatchGetCommitsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url { path.encoded = "/" }
        builder.body = HttpBody.fromBytes(serializeBatchGetCommitsOperationBody(context, input))

        // Content-Type is set only for a non-empty body and only when no such header exists yet,
        // so a value set earlier is kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
