/*
 * Reads one JSON object into a Commit: ids, message, additionalData, the parents list, and the
 * author and committer, which deserializeUserInfoDocument parses. It uses the same
 * descriptor-and-dispatch loop as the comment readers, but the parents list rejects null elements
 * instead of dropping them. Unknown keys are skipped, and the builder is corrected and built once
 * the object ends.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.Commit
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeCommitDocument(deserializer: Deserializer): Commit {
    val builder = Commit.Builder()
    val ADDITIONALDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("additionalData"))
    val AUTHOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("author"))
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val COMMITTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("committer"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val PARENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("parents"))
    val TREEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("treeId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADDITIONALDATA_DESCRIPTOR)
        field(AUTHOR_DESCRIPTOR)
        field(COMMITID_DESCRIPTOR)
        field(COMMITTER_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
        field(PARENTS_DESCRIPTOR)
        field(TREEID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ADDITIONALDATA_DESCRIPTOR.index -> builder.additionalData = deserializeString()
                // Author and committer use the same reader, and each call consumes its own nested
                // object.
                AUTHOR_DESCRIPTOR.index -> builder.author = deserializeUserInfoDocument(deserializer)
                COMMITID_DESCRIPTOR.index -> builder.commitId = deserializeString()
                COMMITTER_DESCRIPTOR.index -> builder.committer = deserializeUserInfoDocument(deserializer)
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                PARENTS_DESCRIPTOR.index -> builder.parents = deserializer.deserializeList(PARENTS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A null parent fails the whole commit read: ["a", null] throws a
                        // DeserializationException after "a" was read, and no Commit is returned.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'parents'.")
                        col0.add(deserializeString())
                    }
                    col0
                }
                TREEID_DESCRIPTOR.index -> builder.treeId = deserializeString()
                // End of the object; keys not registered above go to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Reached only when every nested read succeeded; a thrown exception skips both correction and
    // build.
    builder.correctErrors()
    return builder.build()
}
