/*
 * Reads one JSON object at the deserializer's current position into a Comment, filling a
 * Comment.Builder field by field. Ten field descriptors are registered in an object descriptor. A
 * loop then takes the next field index and dispatches on it: scalars are read directly,
 * callerReactions and reactionCounts are built element by element, and unknown keys are skipped.
 * When the object ends, the builder goes through correctErrors and is built. The compared-commit
 * and pull-request readers call it for each comment in their lists.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.Comment
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Consumes the whole object, so on return the caller's deserializer sits just past it; a field
 * absent from the JSON is never assigned on the builder.
 */
internal fun deserializeCommentDocument(deserializer: Deserializer): Comment {
    val builder = Comment.Builder()
    val AUTHORARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorArn"))
    val CALLERREACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("callerReactions"))
    val CLIENTREQUESTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientRequestToken"))
    val COMMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commentId"))
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("content"))
    val CREATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("creationDate"))
    val DELETED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("deleted"))
    val INREPLYTO_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("inReplyTo"))
    val LASTMODIFIEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastModifiedDate"))
    val REACTIONCOUNTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("reactionCounts"))
    // Every descriptor matched in the when below must be registered here so that
    // findNextFieldIndex can map its JSON name to that descriptor's index.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHORARN_DESCRIPTOR)
        field(CALLERREACTIONS_DESCRIPTOR)
        field(CLIENTREQUESTTOKEN_DESCRIPTOR)
        field(COMMENTID_DESCRIPTOR)
        field(CONTENT_DESCRIPTOR)
        field(CREATIONDATE_DESCRIPTOR)
        field(DELETED_DESCRIPTOR)
        field(INREPLYTO_DESCRIPTOR)
        field(LASTMODIFIEDDATE_DESCRIPTOR)
        field(REACTIONCOUNTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A repeated key is assigned again, so the last occurrence wins; for the list and the
            // map, the earlier collection is replaced rather than merged.
            when (findNextFieldIndex()) {
                AUTHORARN_DESCRIPTOR.index -> builder.authorArn = deserializeString()
                // JSON null elements are read and dropped.
                CALLERREACTIONS_DESCRIPTOR.index -> builder.callerReactions = deserializer.deserializeList(CALLERREACTIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // Example: ["a", null, "b"] yields ["a", "b"].
                        if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    }
                    col0
                }
                CLIENTREQUESTTOKEN_DESCRIPTOR.index -> builder.clientRequestToken = deserializeString()
                COMMENTID_DESCRIPTOR.index -> builder.commentId = deserializeString()
                CONTENT_DESCRIPTOR.index -> builder.content = deserializeString()
                // Epoch seconds: a JSON number such as 1.5 becomes an instant 1.5 seconds after
                // the Unix epoch; lastModifiedDate below uses the same format.
                CREATIONDATE_DESCRIPTOR.index -> builder.creationDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DELETED_DESCRIPTOR.index -> builder.deleted = deserializeBoolean()
                INREPLYTO_DESCRIPTOR.index -> builder.inReplyTo = deserializeString()
                LASTMODIFIEDDATE_DESCRIPTOR.index -> builder.lastModifiedDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Reaction value to count; an entry whose count is null is read and dropped.
                REACTIONCOUNTS_DESCRIPTOR.index -> builder.reactionCounts = deserializer.deserializeMap(REACTIONCOUNTS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, Int>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // The key is read before the null check, so a null entry still moves past
                        // its key. Example: {"x": 2, "y": null} yields {x=2}.
                        if (nextHasValue()) map0[k0] = deserializeInt() else deserializeNull()
                    }
                    map0
                }
                // A null index marks the end of the object and is the only way out of the loop;
                // keys not registered above go to skipValue, which discards their whole value.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
