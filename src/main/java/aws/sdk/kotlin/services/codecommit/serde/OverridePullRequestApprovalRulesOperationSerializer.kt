/*
 * Builds the HTTP request for the override-pull-request-approval-rules call. The request is a POST
 * to path "/", and its body is a JSON object of the request's three fields. serialize creates the
 * request builder and sets the method and path. It then takes the body bytes from
 * serializeOverridePullRequestApprovalRulesOperationBody and sets the JSON 1.1 content type when
 * the body is not empty.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.OverridePullRequestApprovalRulesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class OverridePullRequestApprovalRulesOperationSerializer : HttpSerializer.NonStreaming<OverridePullRequestApprovalRulesRequest> {
    override fun serialize(context: ExecutionContext, input: OverridePullRequestApprovalRulesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed, so the whole request travels in the body.
            path.encoded = "/"
        }

        builder.body = HttpBody.fromBytes(serializeOverridePullRequestApprovalRulesOperationBody(context, input))
        // setMissing leaves any Content-Type already present on the builder in place and only
        // fills it when absent.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Writes only the fields that are non-null, so a null field leaves no key at all rather than a
 * JSON null. For example, with only pullRequestId set, the object has the single key
 * "pullRequestId".
 */
internal fun serializeOverridePullRequestApprovalRulesOperationBody(context: ExecutionContext, input: OverridePullRequestApprovalRulesRequest): ByteArray {
    val serializer = JsonSerializer()
    // An enum field, written through its value string on the matching line below.
    val OVERRIDESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("overrideStatus"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val REVISIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionId"))
    // Lists all three fields for the struct; which keys appear depends only on the null checks
    // below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(OVERRIDESTATUS_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
        field(REVISIONID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.overrideStatus?.let { field(OVERRIDESTATUS_DESCRIPTOR, it.value) }
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
        input.revisionId?.let { field(REVISIONID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
