/*
 * Builds the HTTP request for UpdateRepositoryDescription. The request is a POST to the root path,
 * and its body is the JSON bytes produced by serializeUpdateRepositoryDescriptionOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryDescriptionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateRepositoryDescriptionOperationSerializer : HttpSerialize<UpdateRepositoryDescriptionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateRepositoryDescriptionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // The body is always built from the serialized bytes, even when no request fields are set.
        builder.body = ByteArrayContent(serializeUpdateRepositoryDescriptionOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type that is already set, and the header is added only
            // when the body is not Empty.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
