/*
 * Builds a PullRequestSourceReferenceUpdatedEventMetadata from a document by describing its four
 * string fields, iterating over the struct's keys and copying each matching value onto a builder.
 * Keys absent from the input leave the matching builder property untouched. The builder is only
 * built after the whole struct has been consumed.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.PullRequestSourceReferenceUpdatedEventMetadata
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializePullRequestSourceReferenceUpdatedEventMetadataDocument(deserializer: Deserializer): PullRequestSourceReferenceUpdatedEventMetadata {
    val builder = PullRequestSourceReferenceUpdatedEventMetadata.Builder()
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    val MERGEBASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mergeBase"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    // The when branches below compare against each descriptor's index, so a field must be
    // registered here for its branch to match.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERCOMMITID_DESCRIPTOR)
        field(BEFORECOMMITID_DESCRIPTOR)
        field(MERGEBASE_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                AFTERCOMMITID_DESCRIPTOR.index -> builder.afterCommitId = deserializeString()
                BEFORECOMMITID_DESCRIPTOR.index -> builder.beforeCommitId = deserializeString()
                MERGEBASE_DESCRIPTOR.index -> builder.mergeBase = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // A null index marks the end of the struct, and any other unmatched index, such as
                // an unrecognised key, is passed over with skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
