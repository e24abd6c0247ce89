/*
 * Turns an UpdatePullRequestStatusRequest into a POST to the root path whose body comes from
 * serializeUpdatePullRequestStatusOperationBody, labelled with the AWS JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdatePullRequestStatusRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdatePullRequestStatusOperationSerializer : HttpSerialize<UpdatePullRequestStatusRequest> {
    
    override suspend fun serialize(context: ExecutionContext, input: UpdatePullRequestStatusRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        
            // The body is serialized on every call, whatever fields the request sets.
            val payload = serializeUpdatePullRequestStatusOperationBody(context, input)
            builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already on the builder, and the header is added only
        // when the body is not HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
