/*
 * Builds the HTTP request for a folder lookup. It is a POST to the root path, its JSON body comes
 * from serializeGetFolderOperationBody, and it gets a JSON 1.1 content type when a body is
 * present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetFolderRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetFolderOperationSerializer : HttpSerializer.NonStreaming<GetFolderRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: GetFolderRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is assigned in already-encoded form, so the single slash goes out without
            // further escaping.
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeGetFolderOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder in place.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
