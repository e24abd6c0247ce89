/*
 * Writes a DeleteApprovalRuleTemplateRequest as a JSON object holding at most the
 * approvalRuleTemplateName key, for the serializer that builds the request body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteApprovalRuleTemplateRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteApprovalRuleTemplateOperationBody(context: ExecutionContext, input: DeleteApprovalRuleTemplateRequest): ByteArray {
    val serializer = JsonSerializer()
    val APPROVALRULETEMPLATENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULETEMPLATENAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null name omits the key, so the result is an object with no keys rather than one
        // carrying a JSON null; a name of "t1" gives {"approvalRuleTemplateName":"t1"}.
        input.approvalRuleTemplateName?.let { field(APPROVALRULETEMPLATENAME_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
