/*
 * Turns a CreateApprovalRuleTemplateRequest into a JSON object with up to three string members and
 * returns the encoded bytes. The field descriptors, which link each request property to its JSON
 * key, are rebuilt on every call.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateApprovalRuleTemplateRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateApprovalRuleTemplateOperationBody(
    context: ExecutionContext,
    input: CreateApprovalRuleTemplateRequest,
): ByteArray {
    val serializer = JsonSerializer()
    val APPROVALRULETEMPLATECONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateContent"))
    val APPROVALRULETEMPLATEDESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateDescription"))
    val APPROVALRULETEMPLATENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateName"))
    // The object descriptor registers the three field descriptors, and serializeStruct uses it to
    // frame the enclosing JSON object.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULETEMPLATECONTENT_DESCRIPTOR)
        field(APPROVALRULETEMPLATEDESCRIPTION_DESCRIPTOR)
        field(APPROVALRULETEMPLATENAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are skipped rather than written as JSON null. For example, a request
        // with only approvalRuleTemplateName set serializes to an object holding just that one
        // key.
        input.approvalRuleTemplateContent?.let { field(APPROVALRULETEMPLATECONTENT_DESCRIPTOR, it) }
        input.approvalRuleTemplateDescription?.let { field(APPROVALRULETEMPLATEDESCRIPTION_DESCRIPTOR, it) }
        input.approvalRuleTemplateName?.let { field(APPROVALRULETEMPLATENAME_DESCRIPTOR, it) }
    }

    // toByteArray is called after serializeStruct has closed the object, so the bytes hold one
    // complete JSON document.
    return serializer.toByteArray()
}
