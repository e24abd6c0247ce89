/*
 * Builds the ListBranches HTTP request as a POST to the root path. The JSON body holds only the
 * non-null nextToken and repositoryName of the input. A JSON 1.1 content type is added only when
 * no Content-Type header is already set.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.ListBranchesRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class ListBranchesOperationSerializer : HttpSerialize<ListBranchesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListBranchesRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/"
        }
        val payload = serializeListBranchesOperationBody(context, input)
        body = ByteArrayContent(payload)

        // default headers if no custom serialization
        if (body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder untouched.
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
    }

}

/**
 * The context parameter is not read here; the bytes depend only on the two input fields.
 */
private fun serializeListBranchesOperationBody(context: ExecutionContext, input: ListBranchesRequest): ByteArray {
    val serializer = JsonSerializer()
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null inputs are left out rather than written as JSON null, so an input with only
        // repositoryName "repo" and no nextToken serializes to {"repositoryName":"repo"}.
        input.nextToken?.let {field(NEXTTOKEN_DESCRIPTOR, it) }
        input.repositoryName?.let {field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    // Returns the finished JSON object as bytes, which the serializer wraps in a ByteArrayContent
    // body.
    return serializer.toByteArray()
}
