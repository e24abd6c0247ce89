/*
 * Builds the HTTP request for a list-branches call. serialize always uses POST to path "/" and
 * takes its body from serializeListBranchesOperationBody. That function writes a JSON object
 * holding only the request fields that are non-null. A Content-Type header is added unless the
 * body is empty.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListBranchesRequest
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

internal class ListBranchesOperationSerializer : HttpSerializer.NonStreaming<ListBranchesRequest> {
    override fun serialize(context: ExecutionContext, input: ListBranchesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // No request field feeds the URL; every value travels in the JSON body.
        builder.url {
            path.encoded = "/"
        }
        
        builder.body = HttpBody.fromBytes(serializeListBranchesOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
             // setMissing leaves any Content-Type header that is already present unchanged.
             builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        
        return builder
    }
}

internal fun serializeListBranchesOperationBody(context: ExecutionContext, input: ListBranchesRequest): ByteArray {
    val serializer = JsonSerializer()
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Null fields are left out entirely rather than written as JSON null. For example, setting
        // only repositoryName yields an object with that single key.
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }.endStruct()
    return serializer.toByteArray()
}
