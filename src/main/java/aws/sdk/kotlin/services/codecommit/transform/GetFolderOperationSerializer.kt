package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetFolderRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds a GetFolder call as a JSON POST to the root path. The request fields travel only in the
 * body.
 */
class GetFolderOperationSerializer : HttpSerialize<GetFolderRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: GetFolderRequest,
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // With every request field null, this still sends an empty JSON object, not an empty body.
        builder.body = ByteArrayContent(serializeGetFolderOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing does not overwrite a Content-Type that is already set on the builder.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
