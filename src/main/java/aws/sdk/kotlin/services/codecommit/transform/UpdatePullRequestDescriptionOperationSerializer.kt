/*
 * Builds the HTTP request for updating a pull request description: a POST to the root path whose
 * body is the JSON from serializeUpdatePullRequestDescriptionOperationBody, labelled with the
 * awsJson 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdatePullRequestDescriptionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdatePullRequestDescriptionOperationSerializer : HttpSerialize<UpdatePullRequestDescriptionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdatePullRequestDescriptionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        // The whole request, including the pull request ID, travels in this JSON body; the URL
        // carries nothing but the root path.
        val payload = serializeUpdatePullRequestDescriptionOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        // setMissing keeps any Content-Type already on the builder, and the header is added only
        // when a body is attached.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
