/*
 * Builds the HTTP request for a CodeCommit PutRepositoryTriggers call. It is a POST to the root
 * path carrying the JSON from serializePutRepositoryTriggersOperationBody as a byte-array body.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.PutRepositoryTriggersRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class PutRepositoryTriggersOperationSerializer : HttpSerialize<PutRepositoryTriggersRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutRepositoryTriggersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializePutRepositoryTriggersOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // Content-Type is set to the JSON 1.1 media type only if the builder has none yet, since
        // setMissing keeps an existing value.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
