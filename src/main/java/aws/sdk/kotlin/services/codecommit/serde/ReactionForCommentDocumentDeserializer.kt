/*
 * Reads a reaction-for-comment JSON object from a shared deserializer and passes the nested
 * "reaction" object to the second function, which fills the emoji, shortCode and unicode strings.
 * Both functions walk keys until the object ends, skip unknown keys, then run correctErrors before
 * build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ReactionForComment
import aws.sdk.kotlin.services.codecommit.model.ReactionValueFormats
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeReactionForCommentDocument(deserializer: Deserializer): ReactionForComment {
    val builder = ReactionForComment.Builder()
    val REACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("reaction"))
    val REACTIONUSERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("reactionUsers"))
    val REACTIONSFROMDELETEDUSERSCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("reactionsFromDeletedUsersCount"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REACTION_DESCRIPTOR)
        field(REACTIONUSERS_DESCRIPTOR)
        field(REACTIONSFROMDELETEDUSERSCOUNT_DESCRIPTOR)
    }

    // Keys may arrive in any order; each one is matched by descriptor index, not by position.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The nested object is read by the same deserializer instance, so after this call
                // the outer loop resumes at the key that follows "reaction".
                REACTION_DESCRIPTOR.index -> builder.reaction = deserializeReactionValueFormatsDocument(deserializer)
                // JSON null elements are read and dropped.
                REACTIONUSERS_DESCRIPTOR.index -> builder.reactionUsers = deserializer.deserializeList(REACTIONUSERS_DESCRIPTOR) {
                    // A new list is made for each occurrence, so if "reactionUsers" appears twice
                    // the later list replaces the earlier one.
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // For example, ["u1", null, "u2"] becomes a list of the two names "u1" and
                        // "u2".
                        if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                    }
                    col0
                }
                REACTIONSFROMDELETEDUSERSCOUNT_DESCRIPTOR.index -> builder.reactionsFromDeletedUsersCount = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after the whole object has been consumed, so it sees the final field values.
    builder.correctErrors()
    return builder.build()
}

/**
 * Keys missing from the object leave the matching builder field unset, and a repeated key keeps
 * its last value.
 */
internal fun deserializeReactionValueFormatsDocument(deserializer: Deserializer): ReactionValueFormats {
    val builder = ReactionValueFormats.Builder()
    val EMOJI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("emoji"))
    val SHORTCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("shortCode"))
    val UNICODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("unicode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EMOJI_DESCRIPTOR)
        field(SHORTCODE_DESCRIPTOR)
        field(UNICODE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                EMOJI_DESCRIPTOR.index -> builder.emoji = deserializeString()
                SHORTCODE_DESCRIPTOR.index -> builder.shortCode = deserializeString()
                UNICODE_DESCRIPTOR.index -> builder.unicode = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
