/*
 * Builds the HTTP request for tagging a resource: a POST to the root path whose body is the JSON
 * produced by serializeTagResourceOperationBody, labelled with the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.TagResourceRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TagResourceOperationSerializer : HttpSerialize<TagResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: TagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // The body is encoded in full into a byte array before it is attached, so the request
        // holds a fixed-length payload.
        val serializerPayload = serializeTagResourceOperationBody(context, input)
        builder.body = ByteArrayContent(serializerPayload)
        // setMissing leaves any Content-Type already on the builder untouched, and the header is
        // skipped only when the body is the empty marker.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
