package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergeBranchesByThreeWayRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Always a POST to the root path, so every request member travels in the JSON body.
 */
internal class MergeBranchesByThreeWayOperationSerializer : HttpSerializer.NonStreaming<MergeBranchesByThreeWayRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: MergeBranchesByThreeWayRequest
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeMergeBranchesByThreeWayOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only when there is a body. setMissing leaves any value set earlier
        // in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
