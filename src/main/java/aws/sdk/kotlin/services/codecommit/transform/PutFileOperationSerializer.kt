/*
 * Builds the HTTP request for a CodeCommit PutFile call. It is a POST to the root path whose body
 * is the JSON produced by serializePutFileOperationBody, tagged with the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.PutFileRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class PutFileOperationSerializer : HttpSerialize<PutFileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutFileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializePutFileOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type already on the builder in place and adds this one
        // only when none is set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
