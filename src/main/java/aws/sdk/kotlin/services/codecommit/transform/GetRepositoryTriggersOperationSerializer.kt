/*
 * Builds the HTTP request for the repository-triggers call: a POST whose body comes from
 * serializeGetRepositoryTriggersOperationBody, sent with a JSON 1.1 content type.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetRepositoryTriggersRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetRepositoryTriggersOperationSerializer : HttpSerialize<GetRepositoryTriggersRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetRepositoryTriggersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // The serialized bytes form the whole body; no input value goes into the URL, whose path
        // is fixed at "/".
        builder.body = ByteArrayContent(
            serializeGetRepositoryTriggersOperationBody(context, input)
        )

        // setMissing leaves any Content-Type that is already set unchanged, and the header is
        // added only when the body isn't HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
