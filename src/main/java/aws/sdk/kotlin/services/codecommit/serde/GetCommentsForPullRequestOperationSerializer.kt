/*
 * Builds the HTTP request for the comments-for-pull-request operation. serialize sets POST and the
 * root path, then takes the body bytes from serializeGetCommentsForPullRequestOperationBody. It
 * adds the JSON content type if none is present. The body function registers six field descriptors
 * and writes each request member that is not null, including the nextToken that continues paging,
 * into a single JSON object.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetCommentsForPullRequestRequest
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

internal class GetCommentsForPullRequestOperationSerializer : HttpSerializer.NonStreaming<GetCommentsForPullRequestRequest> {
    override fun serialize(context: ExecutionContext, input: GetCommentsForPullRequestRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Nothing from the input goes into the URL, so every member travels in the body.
            path.encoded = "/"
        }
        // The body is serialized in full before it is attached, so its bytes are complete by the
        // time the header check below runs.
        builder.body = HttpBody.fromBytes(serializeGetCommentsForPullRequestOperationBody(context, input))
        // setMissing keeps any Content-Type that is already set on the builder.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

internal fun serializeGetCommentsForPullRequestOperationBody(context: ExecutionContext, input: GetCommentsForPullRequestRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each JSONSerialName is the literal key written on the wire, for example "pullRequestId".
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERCOMMITID_DESCRIPTOR)
        field(BEFORECOMMITID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // Null members are left out of the JSON rather than written as null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.afterCommitId?.let { field(AFTERCOMMITID_DESCRIPTOR, it) }
        input.beforeCommitId?.let { field(BEFORECOMMITID_DESCRIPTOR, it) }
        // maxResults uses SerialKind.Integer, so it is written as a JSON number, not a string.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    // The struct block has already closed the object, so these bytes are one complete JSON
    // document.
    return serializer.toByteArray()
}
