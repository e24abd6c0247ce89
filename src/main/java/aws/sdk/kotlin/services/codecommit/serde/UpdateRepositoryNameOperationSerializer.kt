/*
 * Turns an UpdateRepositoryNameRequest into an HTTP request builder: the method and path are
 * fixed, the body comes from serializeUpdateRepositoryNameOperationBody, and a Content-Type is set
 * only when that body is not empty.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryNameRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Same request shape as the description update: POST to the root path.
 */
internal class UpdateRepositoryNameOperationSerializer : HttpSerializer.NonStreaming<UpdateRepositoryNameRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateRepositoryNameRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Only the body is built from the request, so input never changes the path.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeUpdateRepositoryNameOperationBody(context, input))
        // A Content-Type header is added only when there is a body.
        if (builder.body !is HttpBody.Empty) {
            // Sets the AWS JSON 1.1 Content-Type unless one is already present.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        // The builder is returned unbuilt, so later steps can still change it.
        return builder
    }
}
