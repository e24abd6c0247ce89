/*
 * Reads a JSON object with the single key "pullRequestStatus" into a
 * PullRequestStatusChangedEventMetadata, converting the string to a PullRequestStatusEnum before
 * setting it on the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestStatusChangedEventMetadata
import aws.sdk.kotlin.services.codecommit.model.PullRequestStatusEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePullRequestStatusChangedEventMetadataDocument(deserializer: Deserializer): PullRequestStatusChangedEventMetadata {
    val builder = PullRequestStatusChangedEventMetadata.Builder()
    // Declared as SerialKind.Enum, yet the value is read below as a plain string and only then
    // mapped through PullRequestStatusEnum.fromValue.
    val PULLREQUESTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("pullRequestStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUESTSTATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                PULLREQUESTSTATUS_DESCRIPTOR.index -> builder.pullRequestStatus = deserializeString().let { PullRequestStatusEnum.fromValue(it) }
                // An empty object exits here at once, so pullRequestStatus stays unset when
                // correctErrors and build run.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
