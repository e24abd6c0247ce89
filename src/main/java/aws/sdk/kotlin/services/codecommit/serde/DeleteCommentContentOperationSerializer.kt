/*
 * Builds the HTTP request for deleting comment content: a POST to the root path whose JSON body
 * comes from the body serializer, with the content type added afterwards.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteCommentContentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteCommentContentOperationSerializer : HttpSerializer.NonStreaming<DeleteCommentContentRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteCommentContentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url.path.encoded = "/"
        }

        builder.body = HttpBody.fromBytes(serializeDeleteCommentContentOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder, and the header is only added
        // when a body exists.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
