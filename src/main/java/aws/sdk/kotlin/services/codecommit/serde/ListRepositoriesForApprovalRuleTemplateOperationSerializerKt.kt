/*
 * Turns a ListRepositoriesForApprovalRuleTemplateRequest into the bytes of a JSON request body.
 * The function writes each of the request's three optional properties under the key from its field
 * descriptor. The object descriptor at the end groups the same three descriptors into the struct
 * that serializeStruct opens and closes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListRepositoriesForApprovalRuleTemplateRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeListRepositoriesForApprovalRuleTemplateOperationBody(
    context: ExecutionContext,
    input: ListRepositoriesForApprovalRuleTemplateRequest,
): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property writes nothing. For example, a request with only maxResults set to 10
        // produces an object holding just the maxResults key.
        input.approvalRuleTemplateName?.let { field(APPROVALRULETEMPLATENAME_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

/**
 * Each JsonSerialName is the exact key written to the JSON, and the SerialKind tells the
 * serializer how to encode the value.
 */
private val APPROVALRULETEMPLATENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateName"))
private val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
private val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))

private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(APPROVALRULETEMPLATENAME_DESCRIPTOR)
    field(MAXRESULTS_DESCRIPTOR)
    field(NEXTTOKEN_DESCRIPTOR)
}
