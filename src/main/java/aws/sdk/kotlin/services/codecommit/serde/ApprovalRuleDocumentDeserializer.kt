/*
 * Decodes one ApprovalRule JSON object from a caller-supplied Deserializer. Seven field
 * descriptors, each pairing a JSON key with a serial kind, are registered in one object
 * descriptor; deserializeStruct then yields the index of each key it finds, and the when block
 * stores the decoded value in the matching builder property. Keys not in the descriptor are
 * skipped, fields never seen stay null, and correctErrors then build produce the result.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ApprovalRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeApprovalRuleDocument(deserializer: Deserializer): ApprovalRule {
    val builder = ApprovalRule.Builder()
    val APPROVALRULECONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleContent"))
    val APPROVALRULEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleId"))
    val APPROVALRULENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("approvalRuleName"))
    // Timestamp kind: the value is read below as epoch seconds, so a creationDate of 86400 becomes
    // the Instant one day after the Unix epoch.
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("creationDate"))
    val LASTMODIFIEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastModifiedDate"))
    val LASTMODIFIEDUSER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lastModifiedUser"))
    // Kept as the raw string from the body; no hash is computed or checked here.
    val RULECONTENTSHA256_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ruleContentSha256"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALRULECONTENT_DESCRIPTOR)
        field(APPROVALRULEID_DESCRIPTOR)
        field(APPROVALRULENAME_DESCRIPTOR)
        field(CREATIONDATE_DESCRIPTOR)
        field(LASTMODIFIEDDATE_DESCRIPTOR)
        field(LASTMODIFIEDUSER_DESCRIPTOR)
        field(RULECONTENTSHA256_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                APPROVALRULECONTENT_DESCRIPTOR.index -> builder.approvalRuleContent = deserializeString()
                APPROVALRULEID_DESCRIPTOR.index -> builder.approvalRuleId = deserializeString()
                APPROVALRULENAME_DESCRIPTOR.index -> builder.approvalRuleName = deserializeString()
                // Both dates are read as epoch seconds rather than as strings; changing the format
                // here changes how every stored date is interpreted.
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LASTMODIFIEDDATE_DESCRIPTOR.index -> builder.lastModifiedDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LASTMODIFIEDUSER_DESCRIPTOR.index -> builder.lastModifiedUser = deserializeString()
                RULECONTENTSHA256_DESCRIPTOR.index -> builder.ruleContentSha256 = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
