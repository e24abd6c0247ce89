/*
 * Builds the HTTP request for the CodeCommit DescribePullRequestEvents operation from a
 * DescribePullRequestEventsRequest. The serializer class sets a POST to the root path, takes the
 * JSON bytes produced by the top-level body function and adds the awsJson 1.1 content type only
 * when a body exists. The body function declares a descriptor for each request member and writes
 * only the members that are non-null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DescribePullRequestEventsRequest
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

class DescribePullRequestEventsOperationSerializer : HttpSerializer.NonStreaming<DescribePullRequestEventsRequest> {
    override fun serialize(context: ExecutionContext, input: DescribePullRequestEventsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The URL builder block sets the already-encoded path, so "/" is used as given.
        builder.url {
            path.encoded = "/"
        }

        builder.body = HttpBody.fromBytes(serializeDescribePullRequestEventsOperationBody(context, input))
        // The content type is only meaningful with a body, so it is skipped when the body is
        // HttpBody.Empty; setMissing also keeps any Content-Type that was set earlier.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeDescribePullRequestEventsOperationBody(context: ExecutionContext, input: DescribePullRequestEventsRequest): ByteArray {
    val serializer = JsonSerializer()
    val ACTORARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actorArn"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val PULLREQUESTEVENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("pullRequestEventType"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTORARN_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PULLREQUESTEVENTTYPE_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
    }
    // Null members are left out of the JSON entirely; for example, a request with only
    // pullRequestId "7" produces {"pullRequestId":"7"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.actorArn?.let { field(ACTORARN_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        // The event-type enum is sent as its string value.
        input.pullRequestEventType?.let { field(PULLREQUESTEVENTTYPE_DESCRIPTOR, it.value) }
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
