/*
 * Reads an ApprovalRuleTemplate from a JSON object via the given Deserializer. Eight descriptors
 * tie JSON keys to serial kinds and are gathered into one object descriptor; deserializeStruct
 * walks the object, returning the descriptor index of each known key so the when block can decode
 * the value and set the builder field. Unknown keys are skipped and absent ones stay null. Unlike
 * the Approval and ApprovalRule deserializers, the builder is finished in one chained
 * correctErrors().build() call.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ApprovalRuleTemplate
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeApprovalRuleTemplateDocument(deserializer: Deserializer): ApprovalRuleTemplate {
    val builder = ApprovalRuleTemplate.Builder()
    val APPROVALRULETEMPLATECONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateContent"))
    val APPROVALRULETEMPLATEDESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateDescription"))
    val APPROVALRULETEMPLATEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateId"))
    val APPROVALRULETEMPLATENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleTemplateName"))
    // Both dates are declared as Timestamp and later decoded with EPOCH_SECONDS; a
    // lastModifiedDate of 60, for example, is one minute after the Unix epoch.
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("creationDate"))
    val LASTMODIFIEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastModifiedDate"))
    val LASTMODIFIEDUSER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lastModifiedUser"))
    val RULECONTENTSHA256_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ruleContentSha256"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULETEMPLATECONTENT_DESCRIPTOR)
        field(APPROVALRULETEMPLATEDESCRIPTION_DESCRIPTOR)
        field(APPROVALRULETEMPLATEID_DESCRIPTOR)
        field(APPROVALRULETEMPLATENAME_DESCRIPTOR)
        field(CREATIONDATE_DESCRIPTOR)
        field(LASTMODIFIEDDATE_DESCRIPTOR)
        field(LASTMODIFIEDUSER_DESCRIPTOR)
        field(RULECONTENTSHA256_DESCRIPTOR)
    }

    // Descriptor order does not decide which key is read first; the loop takes keys in whatever
    // order the body lists them.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                APPROVALRULETEMPLATECONTENT_DESCRIPTOR.index -> builder.approvalRuleTemplateContent = deserializeString()
                APPROVALRULETEMPLATEDESCRIPTION_DESCRIPTOR.index -> builder.approvalRuleTemplateDescription = deserializeString()
                APPROVALRULETEMPLATEID_DESCRIPTOR.index -> builder.approvalRuleTemplateId = deserializeString()
                APPROVALRULETEMPLATENAME_DESCRIPTOR.index -> builder.approvalRuleTemplateName = deserializeString()
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LASTMODIFIEDDATE_DESCRIPTOR.index -> builder.lastModifiedDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LASTMODIFIEDUSER_DESCRIPTOR.index -> builder.lastModifiedUser = deserializeString()
                RULECONTENTSHA256_DESCRIPTOR.index -> builder.ruleContentSha256 = deserializeString()
                // Null ends the object; without this branch the while (true) loop would never
                // exit.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors returns the builder, so build() can be chained on it.
    return builder.correctErrors().build()
}
