/*
 * Reads a PullRequestStatusChangedEventMetadata whose single field, pullRequestStatus, is declared
 * with an enum kind but is read as a string. It walks the struct until findNextFieldIndex returns
 * null and skips any other key.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.PullRequestStatusChangedEventMetadata
import aws.sdk.kotlin.services.codecommit.model.PullRequestStatusEnum
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializePullRequestStatusChangedEventMetadataDocument(deserializer: Deserializer): PullRequestStatusChangedEventMetadata {
    val builder = PullRequestStatusChangedEventMetadata.Builder()
    val PULLREQUESTSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("pullRequestStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUESTSTATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The raw string is mapped to PullRequestStatusEnum through fromValue before it is
                // stored, so the builder holds the enum type rather than the text.
                PULLREQUESTSTATUS_DESCRIPTOR.index -> builder.pullRequestStatus = PullRequestStatusEnum.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
