/*
 * Reads one JSON object into a CommentsForPullRequest: before and after blob and commit ids, the
 * pull request id, the repository name, a nested location and a list of comments. Scalars are read
 * in place. The location and each non-null comment are handed to their own document readers on the
 * same deserializer, so each one consumes exactly its nested object. Unknown keys are skipped, and
 * once the object closes the builder is corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.Comment
import aws.sdk.kotlin.services.codecommit.model.CommentsForPullRequest
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Every descriptor used in the dispatch must be added to OBJ_DESCRIPTOR below, or its key would
 * fall through to skipValue and be silently lost.
 */
internal fun deserializeCommentsForPullRequestDocument(deserializer: Deserializer): CommentsForPullRequest {
    val builder = CommentsForPullRequest.Builder()
    val AFTERBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterBlobId"))
    val AFTERCOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("afterCommitId"))
    val BEFOREBLOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeBlobId"))
    val BEFORECOMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("beforeCommitId"))
    val COMMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("comments"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("location"))
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERBLOBID_DESCRIPTOR)
        field(AFTERCOMMITID_DESCRIPTOR)
        field(BEFOREBLOBID_DESCRIPTOR)
        field(BEFORECOMMITID_DESCRIPTOR)
        field(COMMENTS_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(PULLREQUESTID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                AFTERBLOBID_DESCRIPTOR.index -> builder.afterBlobId = deserializeString()
                AFTERCOMMITID_DESCRIPTOR.index -> builder.afterCommitId = deserializeString()
                BEFOREBLOBID_DESCRIPTOR.index -> builder.beforeBlobId = deserializeString()
                BEFORECOMMITID_DESCRIPTOR.index -> builder.beforeCommitId = deserializeString()
                // JSON null elements are read and dropped.
                COMMENTS_DESCRIPTOR.index -> builder.comments = deserializer.deserializeList(COMMENTS_DESCRIPTOR) {
                    val col0 = mutableListOf<Comment>()
                    while (hasNextElement()) {
                        // Null comments are dropped rather than rejected. Example: [{...}, null,
                        // {...}] yields two Comment values in their original order.
                        if (nextHasValue()) col0.add(deserializeCommentDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                // The location struct is delegated whole, so the outer loop resumes at the next
                // key after it.
                LOCATION_DESCRIPTOR.index -> builder.location = deserializeLocationDocument(deserializer)
                // pullRequestId is the one field this reader has that the compared-commit reader
                // does not.
                PULLREQUESTID_DESCRIPTOR.index -> builder.pullRequestId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // findNextFieldIndex returns null once the object has no more keys.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
