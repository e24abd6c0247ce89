/*
 * Reads one pull request event object from a shared JSON deserializer and returns the built
 * PullRequestEvent. The caller supplies the deserializer positioned at the object, so the function
 * can be used for events nested inside larger responses. Plain strings are set directly, the date
 * is read as epoch seconds and the event type is converted from its string. The four metadata
 * objects go to their own document readers on the same deserializer. Unlike the response-body
 * reader, this function corrects and builds the result itself.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestEvent
import aws.sdk.kotlin.services.codecommit.model.PullRequestEventType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Takes the deserializer rather than bytes, so it consumes exactly one object and leaves the
 * deserializer after it for the caller.
 */
internal fun deserializePullRequestEventDocument(deserializer: Deserializer): PullRequestEvent {
    // A new builder per call, so each event in a list gets its own object.
    val builder = PullRequestEvent.Builder()
    val ACTORARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actorArn"))
    val EVENTDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("eventDate"))
    val PULLREQUESTCREATEDEVENTMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("pullRequestCreatedEventMetadata"))
    val PULLREQUESTEVENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("pullRequestEventType"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val PULLREQUESTMERGEDSTATECHANGEDEVENTMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("pullRequestMergedStateChangedEventMetadata"))
    val PULLREQUESTSOURCEREFERENCEUPDATEDEVENTMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("pullRequestSourceReferenceUpdatedEventMetadata"))
    val PULLREQUESTSTATUSCHANGEDEVENTMETADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("pullRequestStatusChangedEventMetadata"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTORARN_DESCRIPTOR)
        field(EVENTDATE_DESCRIPTOR)
        field(PULLREQUESTCREATEDEVENTMETADATA_DESCRIPTOR)
        field(PULLREQUESTEVENTTYPE_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
        field(PULLREQUESTMERGEDSTATECHANGEDEVENTMETADATA_DESCRIPTOR)
        field(PULLREQUESTSOURCEREFERENCEUPDATEDEVENTMETADATA_DESCRIPTOR)
        field(PULLREQUESTSTATUSCHANGEDEVENTMETADATA_DESCRIPTOR)
    }
    // Each key of the event object is handled once in body order; unknown keys are skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTORARN_DESCRIPTOR.index -> builder.actorArn = deserializeString()
                // Read as seconds since the Unix epoch; for example, 1600000000 becomes the
                // instant 1600000000 seconds after it.
                EVENTDATE_DESCRIPTOR.index -> builder.eventDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // The nested metadata object is read in place, and the outer walk resumes after
                // it; the other three metadata fields below work the same way.
                PULLREQUESTCREATEDEVENTMETADATA_DESCRIPTOR.index -> builder.pullRequestCreatedEventMetadata = deserializePullRequestCreatedEventMetadataDocument(deserializer)
                // The raw string is mapped to PullRequestEventType through fromValue rather than
                // kept as text.
                PULLREQUESTEVENTTYPE_DESCRIPTOR.index -> builder.pullRequestEventType = PullRequestEventType.fromValue(deserializeString())
                PULLREQUESTID_DESCRIPTOR.index -> builder.pullRequestId = deserializeString()
                PULLREQUESTMERGEDSTATECHANGEDEVENTMETADATA_DESCRIPTOR.index -> builder.pullRequestMergedStateChangedEventMetadata = deserializePullRequestMergedStateChangedEventMetadataDocument(deserializer)
                PULLREQUESTSOURCEREFERENCEUPDATEDEVENTMETADATA_DESCRIPTOR.index -> builder.pullRequestSourceReferenceUpdatedEventMetadata = deserializePullRequestSourceReferenceUpdatedEventMetadataDocument(deserializer)
                PULLREQUESTSTATUSCHANGEDEVENTMETADATA_DESCRIPTOR.index -> builder.pullRequestStatusChangedEventMetadata = deserializePullRequestStatusChangedEventMetadataDocument(deserializer)
                // The end of the event object ends the loop, before correcting and building.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Corrected and built here, so callers receive a finished PullRequestEvent, not a builder.
    builder.correctErrors()
    return builder.build()
}
