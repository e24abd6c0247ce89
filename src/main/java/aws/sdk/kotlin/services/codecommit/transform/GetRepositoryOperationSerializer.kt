/*
 * Builds the HTTP request for GetRepository: a POST to "/" whose body is the JSON produced by
 * serializeGetRepositoryOperationBody, labelled with the JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetRepositoryRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetRepositoryOperationSerializer : HttpSerialize<GetRepositoryRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetRepositoryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeGetRepositoryOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing only adds Content-Type when the header is absent, so a value set earlier
            // on the builder is kept.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
