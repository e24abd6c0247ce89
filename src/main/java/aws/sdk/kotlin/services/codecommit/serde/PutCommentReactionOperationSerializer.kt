/*
 * Builds the PutCommentReaction HTTP request: a POST to the root path whose body is a JSON object
 * holding the comment id and reaction value. The JSON 1.1 content type is added when the body is
 * not empty.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PutCommentReactionRequest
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

internal class PutCommentReactionOperationSerializer : HttpSerializer.NonStreaming<PutCommentReactionRequest> {
    override fun serialize(context: ExecutionContext, input: PutCommentReactionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is "/" for every input; no request field appears in the URL.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializePutCommentReactionOperationBody(context, input))
        // setMissing leaves any Content-Type already set on the builder untouched.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/**
 * Each property is written only when non-null. A request with both properties null serializes to
 * {}, and one with only commentId "c1" serializes to {"commentId":"c1"}.
 */
internal fun serializePutCommentReactionOperationBody(context: ExecutionContext, input: PutCommentReactionRequest): ByteArray {
    val serializer = JsonSerializer()
    val COMMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commentId"))
    val REACTIONVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("reactionValue"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENTID_DESCRIPTOR)
        field(REACTIONVALUE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.commentId?.let { field(COMMENTID_DESCRIPTOR, it) }
        input.reactionValue?.let { field(REACTIONVALUE_DESCRIPTOR, it) }
    }
    // The serializer's accumulated output becomes the request body bytes.
    return serializer.toByteArray()
}
