/*
 * Builds the HTTP request for the batch disassociate call: a POST to the root path whose body is
 * the JSON made by serializeBatchDisassociateApprovalRuleTemplateFromRepositoriesOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class BatchDisassociateApprovalRuleTemplateFromRepositoriesOperationSerializer() : HttpSerializer.NonStreaming<BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest> {
    override fun serialize(context: ExecutionContext, input: BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            // The path is always the root; everything the request carries is in the body.
            path.encoded = "/"
        }

        builder.body = HttpBody.fromBytes(serializeBatchDisassociateApprovalRuleTemplateFromRepositoriesOperationBody(context, input))
        // setMissing leaves a Content-Type that is already present unchanged; the header is only
        // added when the body has content.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
