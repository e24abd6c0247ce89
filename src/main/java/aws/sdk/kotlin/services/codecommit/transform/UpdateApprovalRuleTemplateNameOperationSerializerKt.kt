/*
 * Encodes the rename request as a JSON object with up to two string fields,
 * newApprovalRuleTemplateName and oldApprovalRuleTemplateName. Descriptors are rebuilt on each
 * call and registered in the object descriptor before serializeStruct writes the fields.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdateApprovalRuleTemplateNameRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Returns the finished JSON bytes; when both names are null, no fields are written inside the
 * object.
 */
internal fun serializeUpdateApprovalRuleTemplateNameOperationBody(context: ExecutionContext, input: UpdateApprovalRuleTemplateNameRequest): ByteArray {
    val serializer = JsonSerializer()
    val NEWAPPROVALRULETEMPLATENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("newApprovalRuleTemplateName"))
    val OLDAPPROVALRULETEMPLATENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("oldApprovalRuleTemplateName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEWAPPROVALRULETEMPLATENAME_DESCRIPTOR)
        field(OLDAPPROVALRULETEMPLATENAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out rather than written as JSON null; for example, with only
        // the old name "a" set, the output is {"oldApprovalRuleTemplateName":"a"}.
        input.newApprovalRuleTemplateName?.let { field(NEWAPPROVALRULETEMPLATENAME_DESCRIPTOR, it) }
        input.oldApprovalRuleTemplateName?.let { field(OLDAPPROVALRULETEMPLATENAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
