/*
 * Encodes a DeletePullRequestApprovalRuleRequest as a JSON object with the keys approvalRuleName
 * and pullRequestId, for use as the request body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeletePullRequestApprovalRuleRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeletePullRequestApprovalRuleOperationBody(context: ExecutionContext, input: DeletePullRequestApprovalRuleRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on each call. Their JsonSerialName values are the exact keys
    // written to the wire.
    val APPROVALRULENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleName"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULENAME_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out rather than written as null. A request with only
        // approvalRuleName = "r1" serializes to {"approvalRuleName":"r1"}, and one with both
        // properties null yields an empty object.
        input.approvalRuleName?.let { field(APPROVALRULENAME_DESCRIPTOR, it) }
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
