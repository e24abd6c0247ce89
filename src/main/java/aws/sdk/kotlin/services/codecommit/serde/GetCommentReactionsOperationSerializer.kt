/*
 * Turns a GetCommentReactionsRequest into an HTTP request: the serializer class fixes the method,
 * path and Content-Type, and gets the body bytes from serializeGetCommentReactionsOperationBody.
 * That function gives each of the four request members a JSON key name and writes the members that
 * are set into one JSON object.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetCommentReactionsRequest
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

class GetCommentReactionsOperationSerializer : HttpSerializer.NonStreaming<GetCommentReactionsRequest> {
    override fun serialize(context: ExecutionContext, input: GetCommentReactionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // Every call is a POST to "/", and all request fields travel in the JSON body.
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        // The whole body is produced as a byte array before any header is set, so the Content-Type
        // check below sees the final body.
        builder.body = HttpBody.fromBytes(serializeGetCommentReactionsOperationBody(context, input))
        // setMissing keeps any Content-Type already present on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Worked example: commentId "c1", maxResults 5 and the other members null give the bytes of
 * {"commentId":"c1","maxResults":5}.
 */
internal fun serializeGetCommentReactionsOperationBody(context: ExecutionContext, input: GetCommentReactionsRequest): ByteArray {
    val serializer = JsonSerializer()
    val COMMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commentId"))
    // The Integer kind makes maxResults a JSON number rather than a quoted string.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REACTIONUSERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("reactionUserArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMENTID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(REACTIONUSERARN_DESCRIPTOR)
    }
    // Null members are left out of the JSON rather than written as null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Keys are written in the order of these calls, so a fully set request writes commentId,
        // maxResults, nextToken, then reactionUserArn.
        input.commentId?.let { field(COMMENTID_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.reactionUserArn?.let { field(REACTIONUSERARN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
