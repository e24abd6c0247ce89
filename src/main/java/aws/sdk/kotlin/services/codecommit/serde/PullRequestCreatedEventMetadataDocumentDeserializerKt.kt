/*
 * Reads a pull-request-created event metadata object from a Deserializer into a
 * PullRequestCreatedEventMetadata by mapping four JSON string members onto builder properties.
 * Each member gets a descriptor registered in an object descriptor. The struct is then walked
 * field by field, and the builder is finished after the walk.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestCreatedEventMetadata
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePullRequestCreatedEventMetadataDocument(deserializer: Deserializer): PullRequestCreatedEventMetadata {
    val builder = PullRequestCreatedEventMetadata.Builder()

    val DESTINATIONCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationCommitId"))
    val MERGEBASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("mergeBase"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SOURCECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sourceCommitId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONCOMMITID_DESCRIPTOR)
        field(MERGEBASE_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SOURCECOMMITID_DESCRIPTOR)
    }

    // Members may arrive in any order, and each match sets one builder property. A member not
    // registered above is skipped, and a null index ends the loop. A member absent from the
    // payload leaves its property unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DESTINATIONCOMMITID_DESCRIPTOR.index -> builder.destinationCommitId = deserializeString()

                MERGEBASE_DESCRIPTOR.index -> builder.mergeBase = deserializeString()

                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()

                SOURCECOMMITID_DESCRIPTOR.index -> builder.sourceCommitId = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs only after the whole struct has been read, so it sees every property the payload set.
    builder.correctErrors()
    return builder.build()
}
