/*
 * Turns a GetPullRequestRequest into an HTTP POST to the root path, with a JSON object body built
 * by the private helper below. serialize creates the request builder, gets the body bytes from the
 * helper and attaches them with a JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class GetPullRequestOperationSerializer : HttpSerialize<GetPullRequestRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetPullRequestRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeGetPullRequestOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type header already on the builder and adds this one only
        // when none is set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

private fun serializeGetPullRequestOperationBody(context: ExecutionContext, input: GetPullRequestRequest): ByteArray {
    val serializer = JsonSerializer()
    // The field descriptor maps the pullRequestId property to the JSON key "pullRequestId", and
    // the object descriptor lists it as the struct's only field.
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUESTID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null pullRequestId writes no field at all, so the body becomes an empty JSON object,
        // {}.
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
