/*
 * Reads a JSON object describing a pull request target into a PullRequestTarget. Seven field
 * descriptors are registered: six strings, plus mergeMetadata as a struct that is handed off to
 * deserializeMergeMetadataDocument. Each index from findNextFieldIndex picks the builder property
 * to set, unknown keys are skipped, and the builder is built after the object closes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestTarget
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePullRequestTargetDocument(deserializer: Deserializer): PullRequestTarget {
    val builder = PullRequestTarget.Builder()
    val DESTINATIONCOMMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommit"))
    val DESTINATIONREFERENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationReference"))
    val MERGEBASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mergeBase"))
    // SerialKind.Struct marks this as a nested object, so it is read by its own function rather
    // than by deserializeString.
    val MERGEMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("mergeMetadata"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SOURCECOMMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommit"))
    val SOURCEREFERENCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceReference"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONCOMMIT_DESCRIPTOR)
        field(DESTINATIONREFERENCE_DESCRIPTOR)
        field(MERGEBASE_DESCRIPTOR)
        field(MERGEMETADATA_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SOURCECOMMIT_DESCRIPTOR)
        field(SOURCEREFERENCE_DESCRIPTOR)
    }
    // For a body such as {"sourceCommit":"a","mergeMetadata":{...}}, the loop sets sourceCommit,
    // then reads the nested object whole through deserializeMergeMetadataDocument before resuming
    // with the next key of this object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DESTINATIONCOMMIT_DESCRIPTOR.index -> builder.destinationCommit = deserializeString()
                DESTINATIONREFERENCE_DESCRIPTOR.index -> builder.destinationReference = deserializeString()
                MERGEBASE_DESCRIPTOR.index -> builder.mergeBase = deserializeString()
                // nested struct is read from the enclosing deserializer
                MERGEMETADATA_DESCRIPTOR.index -> builder.mergeMetadata = deserializeMergeMetadataDocument(deserializer)
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                SOURCECOMMIT_DESCRIPTOR.index -> builder.sourceCommit = deserializeString()
                SOURCEREFERENCE_DESCRIPTOR.index -> builder.sourceReference = deserializeString()
                // Reached once the object's closing brace is read. Keys missing from the input
                // leave their builder properties as they were.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
