/*
 * Builds the HTTP request for the blob-differences operation. serialize sets POST and the path
 * "/", fills the body from serializeGetBlobDifferencesOperationBody and then adds the JSON content
 * type. The body function declares one field descriptor per request member and registers them in
 * an object descriptor. It then writes only the non-null members into a single JSON object and
 * returns its bytes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetBlobDifferencesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class GetBlobDifferencesOperationSerializer : HttpSerializer.NonStreaming<GetBlobDifferencesRequest> {
    override fun serialize(context: ExecutionContext, input: GetBlobDifferencesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Nothing from the input goes into the URL, so every request member travels in the JSON
        // body.
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeGetBlobDifferencesOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present on the builder unchanged.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeGetBlobDifferencesOperationBody(context: ExecutionContext, input: GetBlobDifferencesRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on every call. Each JSONSerialName is the exact key written on the
    // wire, for example "afterBlobId".
    val AFTERBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterBlobId"))
    val BEFOREBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeBlobId"))
    val CONTEXTLINES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("contextLines"))
    val IGNOREWHITESPACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ignoreWhitespace"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERBLOBID_DESCRIPTOR)
        field(BEFOREBLOBID_DESCRIPTOR)
        field(CONTEXTLINES_DESCRIPTOR)
        field(IGNOREWHITESPACE_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // Members are written in the order of the lines below, and null members are left out. A
    // request with only beforeBlobId and repositoryName set becomes
    // {"beforeBlobId":…,"repositoryName":…}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.afterBlobId?.let { field(AFTERBLOBID_DESCRIPTOR, it) }
        input.beforeBlobId?.let { field(BEFOREBLOBID_DESCRIPTOR, it) }
        // contextLines and maxResults are written as JSON numbers (SerialKind.Integer), and
        // ignoreWhitespace is written as a JSON boolean.
        input.contextLines?.let { field(CONTEXTLINES_DESCRIPTOR, it) }
        input.ignoreWhitespace?.let { field(IGNOREWHITESPACE_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    // The struct block has already closed the object, so these bytes form one complete JSON
    // document.
    return serializer.toByteArray()
}
