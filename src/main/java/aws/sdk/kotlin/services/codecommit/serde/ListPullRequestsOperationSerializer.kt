/*
 * Builds the HTTP request for listing pull requests as a POST to the root path, with a JSON object
 * body. serializeListPullRequestsOperationBody writes only the request fields that are non-null.
 * The class wraps the resulting bytes as the body and sets a JSON content type.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListPullRequestsRequest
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

internal class ListPullRequestsOperationSerializer : HttpSerializer.NonStreaming<ListPullRequestsRequest> {
    override fun serialize(context: ExecutionContext, input: ListPullRequestsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"

        builder.body = HttpBody.fromBytes(serializeListPullRequestsOperationBody(context, input))

        // setMissing keeps any Content-Type already set on the builder, and the header is added
        // only for a non-empty body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeListPullRequestsOperationBody(context: ExecutionContext, input: ListPullRequestsRequest): ByteArray {
    val serializer = JsonSerializer()
    val AUTHORARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorArn"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val PULLREQUESTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("pullRequestStatus"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHORARN_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PULLREQUESTSTATUS_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    // Fields are written in this order and null ones are left out, so an input with maxResults 10
    // and repositoryName r yields {"maxResults":10,"repositoryName":"r"}.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.authorArn?.let { field(AUTHORARN_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        // The status enum is written through its value string.
        input.pullRequestStatus?.let { field(PULLREQUESTSTATUS_DESCRIPTOR, it.value) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }.endStruct()

    return serializer.toByteArray()
}
