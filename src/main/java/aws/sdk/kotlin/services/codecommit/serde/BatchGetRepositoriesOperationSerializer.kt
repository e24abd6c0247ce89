/*
 * Builds the HTTP request for BatchGetRepositories: a POST to the root path whose body holds the
 * serialized request bytes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BatchGetRepositoriesOperationSerializer : HttpSerializer.NonStreaming<BatchGetRepositoriesRequest> {
    override fun serialize(context: ExecutionContext, input: BatchGetRepositoriesRequest) = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/"
        }
        body = serializeBatchGetRepositoriesOperationBody(context, input).let { HttpBody.fromBytes(it) }
        // The JSON 1.1 content type is added only for a non-empty body. setMissing leaves in place
        // any Content-Type already set on the builder.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
    }
}
