/*
 * Builds the HTTP request for DeleteCommentContent. Every call is a POST to the root path, and the
 * JSON body holds only the commentId. serialize gets the body bytes from the private helper, wraps
 * them as ByteArrayContent, and then sets the content type.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.DeleteCommentContentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Serializer for DeleteCommentContent operation HTTP request
 */
class DeleteCommentContentOperationSerializer : HttpSerialize<DeleteCommentContentRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteCommentContentRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        this.method = HttpMethod.POST
        url {
            path = "/"
        }
        val payload = serializeDeleteCommentContentOperationBody(context, input)
        this.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type already on the builder in place. The HttpBody.Empty
        // check applies the JSON 1.1 type only when a body is attached.
        if (this.body !is HttpBody.Empty) this.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
    }
}

/**
 * Serializes DeleteCommentContent as a JSON request body.
 */
private fun serializeDeleteCommentContentOperationBody(context: ExecutionContext, input: DeleteCommentContentRequest): ByteArray {
    val serializer = JsonSerializer()
    val COMMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commentId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENTID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null commentId is left out, giving an object with no members instead of a JSON null.
        input.commentId?.let { field(COMMENTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
