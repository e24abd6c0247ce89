/*
 * Builds the HTTP request for GetCommentsForComparedCommit as a POST to the root path, with a body
 * produced by serializeGetCommentsForComparedCommitOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetCommentsForComparedCommitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Serializer for the GetCommentsForComparedCommit operation
 */
class GetCommentsForComparedCommitOperationSerializer : HttpSerializer.NonStreaming<GetCommentsForComparedCommitRequest> {
    override fun serialize(context: ExecutionContext, input: GetCommentsForComparedCommitRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/"
        }
        body = HttpBody.fromBytes(serializeGetCommentsForComparedCommitOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder; the JSON 1.1 type is added
        // only when there is a body.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
    }
}
