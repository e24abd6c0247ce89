/*
 * Encodes the request as a JSON object with two optional keys, the template name and the
 * repository name list. Null properties are left out instead of being written as JSON null, and
 * the resulting bytes become the HTTP body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeBatchDisassociateApprovalRuleTemplateFromRepositoriesOperationBody(context: ExecutionContext, input: BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest): ByteArray {
    val serializer = JsonSerializer()
    val APPROVALRULETEMPLATENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateName"))
    val REPOSITORYNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoryNames"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULETEMPLATENAME_DESCRIPTOR)
        field(REPOSITORYNAMES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null name leaves the key out entirely.
        input.approvalRuleTemplateName?.let { field(APPROVALRULETEMPLATENAME_DESCRIPTOR, it) }
        // A null list leaves the key out, while an empty list is still written as
        // "repositoryNames": []. For example, name "t" with repositories ["a", "b"] gives
        // {"approvalRuleTemplateName":"t","repositoryNames":["a","b"]}.
        if (input.repositoryNames != null) {
            listField(REPOSITORYNAMES_DESCRIPTOR) {
                for (el0 in input.repositoryNames) {
                    serializeString(el0)
                }
            }
        }
    }

    // With both properties null the object is still written, as {}, so the body is never empty and
    // the serializer sets the JSON Content-Type.
    return serializer.toByteArray()
}
