/*
 * Reads a PullRequestMergedStateChangedEventMetadata from a structured document. It registers
 * three field descriptors in an object descriptor, then walks the struct's fields and stores each
 * recognised value on a builder. The builder is built once the walk ends. The nested mergeMetadata
 * struct is handed to deserializeMergeMetadataDocument with the same deserializer.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestMergedStateChangedEventMetadata
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePullRequestMergedStateChangedEventMetadataDocument(deserializer: Deserializer): PullRequestMergedStateChangedEventMetadata {
    val builder = PullRequestMergedStateChangedEventMetadata.Builder()
    val DESTINATIONREFERENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationReference"))
    val MERGEMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("mergeMetadata"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONREFERENCE_DESCRIPTOR)
        field(MERGEMETADATA_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // Each findNextFieldIndex result is matched against the registered descriptor indices. A null
    // result ends the loop, and keys with no descriptor are skipped, so unknown fields do not stop
    // parsing. A repeated key overwrites the value stored for the earlier one.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DESTINATIONREFERENCE_DESCRIPTOR.index -> builder.destinationReference = deserializeString()
                MERGEMETADATA_DESCRIPTOR.index -> builder.mergeMetadata = deserializeMergeMetadataDocument(deserializer)
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
