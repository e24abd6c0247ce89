/*
 * Builds the GetCommit request as a POST to the root path, with the body from
 * serializeGetCommitOperationBody, and adds a JSON 1.1 content type only when that body isn't
 * empty.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetCommitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetCommitOperationSerializer : HttpSerialize<GetCommitRequest> {
    public override suspend fun serialize(context: ExecutionContext, input: GetCommitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/" 
        }
        val payload = serializeGetCommitOperationBody(context, input)
		builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already on the builder rather than overwriting it.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
