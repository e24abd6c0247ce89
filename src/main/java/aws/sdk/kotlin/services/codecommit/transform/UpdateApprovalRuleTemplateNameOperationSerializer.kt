/*
 * Builds the HTTP request for renaming an approval rule template. It is a POST to the root path,
 * and its JSON body comes from the body serializer in the same package. The Content-Type is set
 * only when the request does not already carry one.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdateApprovalRuleTemplateNameRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Serializer for UpdateApprovalRuleTemplateNameOperation
 */
public class UpdateApprovalRuleTemplateNameOperationSerializer : HttpSerialize<UpdateApprovalRuleTemplateNameRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateApprovalRuleTemplateNameRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                path = "/"
            }
            // The request object is turned into JSON bytes first and then wrapped as the request
            // body.
            val payload = serializeUpdateApprovalRuleTemplateNameOperationBody(context, input)
            body = ByteArrayContent(payload)

            // setMissing leaves a Content-Type header that is already present in place, so only an
            // unset header gets the JSON 1.1 media type.
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}
