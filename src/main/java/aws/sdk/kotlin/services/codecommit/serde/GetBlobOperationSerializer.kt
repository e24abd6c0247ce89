/*
 * Builds the HTTP request for GetBlob as a POST to the root path, with a JSON object body that
 * holds the request's blobId and repositoryName. serialize asks serializeGetBlobOperationBody for
 * the bytes, wraps them as the body and then sets the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetBlobRequest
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

internal class GetBlobOperationSerializer: HttpSerializer.NonStreaming<GetBlobRequest> {
    override fun serialize(context: ExecutionContext, input: GetBlobRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is always "/" for this operation.
        builder.url { path.encoded = "/" }
        
        builder.body = HttpBody.fromBytes(serializeGetBlobOperationBody(context, input))

        // setMissing keeps any Content-Type already present; the header is only added when a body
        // is sent.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

/**
 * The descriptors are rebuilt on every call. Each one maps a request property to its JSON key, and
 * OBJ_DESCRIPTOR groups them for serializeStruct.
 */
internal fun serializeGetBlobOperationBody(context: ExecutionContext, input: GetBlobRequest): ByteArray {
    val serializer = JsonSerializer()
    val BLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("blobId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BLOBID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out of the JSON rather than written as null.
        input.blobId?.let { field(BLOBID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    // Returns the JSON built up so far as bytes, which serialize wraps as the request body.
    return serializer.toByteArray()
}
