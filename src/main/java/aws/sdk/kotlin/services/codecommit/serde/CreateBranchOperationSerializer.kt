/*
 * Builds the CreateBranch HTTP request as a POST to "/" carrying the JSON from
 * serializeCreateBranchOperationBody. A JSON 1.1 Content-Type is added whenever that body is not
 * Empty.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateBranchRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateBranchOperationSerializer : HttpSerializer.NonStreaming<CreateBranchRequest> {
    override fun serialize(context: ExecutionContext, input: CreateBranchRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeCreateBranchOperationBody(context, input))
        // setMissing does not overwrite an existing Content-Type header, so a value already set on
        // the builder wins over this default.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
