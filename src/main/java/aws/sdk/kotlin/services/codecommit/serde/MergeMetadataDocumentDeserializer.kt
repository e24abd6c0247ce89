/*
 * Reads a MergeMetadata object from a Deserializer the caller supplies, so it parses the object at
 * the reader's current position instead of a whole byte payload. Four keys are recognised, and the
 * merge option arrives as a string that is mapped to MergeOptionTypeEnum. The builder is finished
 * with correctErrors before build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergeMetadata
import aws.sdk.kotlin.services.codecommit.model.MergeOptionTypeEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMergeMetadataDocument(deserializer: Deserializer): MergeMetadata {
    val builder = MergeMetadata.Builder()
    val ISMERGED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("isMerged"))
    val MERGECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mergeCommitId"))
    val MERGEOPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("mergeOption"))
    val MERGEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mergedBy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ISMERGED_DESCRIPTOR)
        field(MERGECOMMITID_DESCRIPTOR)
        field(MERGEOPTION_DESCRIPTOR)
        field(MERGEDBY_DESCRIPTOR)
    }
    // Any key beyond the four is skipped, and keys absent from the input leave their builder field
    // unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // isMerged is read as a JSON boolean, not as a string.
                ISMERGED_DESCRIPTOR.index -> builder.isMerged = deserializeBoolean()
                MERGECOMMITID_DESCRIPTOR.index -> builder.mergeCommitId = deserializeString()
                // The value is read as a plain string even though the descriptor kind is Enum;
                // fromValue turns it into the enum.
                MERGEOPTION_DESCRIPTOR.index -> builder.mergeOption = MergeOptionTypeEnum.fromValue(deserializeString())
                MERGEDBY_DESCRIPTOR.index -> builder.mergedBy = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
