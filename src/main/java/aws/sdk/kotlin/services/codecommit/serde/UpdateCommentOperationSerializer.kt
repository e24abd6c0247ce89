/*
 * Builds the HTTP request for UpdateComment: a POST to the root path whose body is a JSON object
 * that serializeUpdateCommentOperationBody writes from the request's commentId and content.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateCommentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class UpdateCommentOperationSerializer : HttpSerializer.NonStreaming<UpdateCommentRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateCommentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeUpdateCommentOperationBody(context, input))
        // Content-Type is added only for a non-empty body, and setMissing keeps any value already
        // set on the headers.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeUpdateCommentOperationBody(context: ExecutionContext, input: UpdateCommentRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are built anew on each call, and their JSON names are the keys written on
    // the wire.
    val COMMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commentId"))
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("content"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENTID_DESCRIPTOR)
        field(CONTENT_DESCRIPTOR)
    }
    // Null properties are left out rather than written as JSON null, so commentId "c1" with no
    // content gives {"commentId":"c1"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.commentId?.let {field(COMMENTID_DESCRIPTOR, it) }
        input.content?.let {field(CONTENT_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
