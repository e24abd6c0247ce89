/*
 * Builds the UpdateRepositoryDescription request as a POST to the root path, with the JSON body
 * produced by serializeUpdateRepositoryDescriptionOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryDescriptionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateRepositoryDescriptionOperationSerializer : HttpSerializer.NonStreaming<UpdateRepositoryDescriptionRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateRepositoryDescriptionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"

        builder.body = HttpBody.fromBytes(serializeUpdateRepositoryDescriptionOperationBody(context, input))
        // The Content-Type is set to the JSON 1.1 type only when the body is non-empty, and
        // setMissing leaves any value already present unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
