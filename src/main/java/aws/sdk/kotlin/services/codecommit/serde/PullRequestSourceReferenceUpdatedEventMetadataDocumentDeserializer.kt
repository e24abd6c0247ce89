/*
 * Reads a JSON object describing an update to a pull request's source reference into a
 * PullRequestSourceReferenceUpdatedEventMetadata. Four string descriptors, each bound to a JSON
 * key, are registered in one object descriptor. deserializeStruct then yields field indices that
 * route each value into the matching builder property, and the builder is built once the object
 * ends.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestSourceReferenceUpdatedEventMetadata
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePullRequestSourceReferenceUpdatedEventMetadataDocument(deserializer: Deserializer): PullRequestSourceReferenceUpdatedEventMetadata {
    val builder = PullRequestSourceReferenceUpdatedEventMetadata.Builder()
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    val MERGEBASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mergeBase"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERCOMMITID_DESCRIPTOR)
        field(BEFORECOMMITID_DESCRIPTOR)
        field(MERGEBASE_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // A key outside the four has its value skipped, and a key absent from the input leaves its
    // builder property untouched.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                AFTERCOMMITID_DESCRIPTOR.index -> builder.afterCommitId = deserializeString()
                BEFORECOMMITID_DESCRIPTOR.index -> builder.beforeCommitId = deserializeString()
                MERGEBASE_DESCRIPTOR.index -> builder.mergeBase = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // The end of the object yields null, which is the only way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after the loop, so it sees every value that was read, and before build() creates the
    // result.
    builder.correctErrors()
    return builder.build()
}
