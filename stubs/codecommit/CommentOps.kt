// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

import java.time.Instant

/**
 * The reaction values a comment takes: short code to Unicode code point. A request may name one by
 * its emoji, its short code or its code point (U+1F44D); it is kept as its emoji.
 */
val REACTIONS = mapOf(
    ":thumbsup:" to 0x1F44D, ":thumbsdown:" to 0x1F44E, ":smile:" to 0x1F604, ":tada:" to 0x1F389,
    ":confused:" to 0x1F615, ":heart:" to 0x2764, ":rocket:" to 0x1F680, ":eyes:" to 0x1F440,
)

fun emoji(codePoint: Int) = String(Character.toChars(codePoint))

/**
 * The reaction's three forms, for an emoji kept on a comment.
 */
fun reactionFormats(value: String): Json {
    val (shortCode, codePoint) = REACTIONS.entries.first { emoji(it.value) == value }
    return mapOf("emoji" to value, "shortCode" to shortCode, "unicode" to "U+%X".format(codePoint))
}

/**
 * callerReactions always reads the reaction of the fixed CALLER_ARN, so every client sees the same
 * caller, whereas the service returns the reactions of the identity that makes the call.
 */
fun Comment.wire(): Json = mapOf(
    "commentId" to id, "content" to content, "inReplyTo" to inReplyTo, "creationDate" to created, "lastModifiedDate" to lastModified,
    "authorArn" to authorArn, "deleted" to deleted, "clientRequestToken" to clientRequestToken,
    "callerReactions" to listOfNotNull(reactions[CALLER_ARN]), "reactionCounts" to reactions.values.groupingBy { it }.eachCount(),
)

/**
 * Where a comment stands: its repository, compared commits and their blobs, location and pull request.
 */
fun Comment.place(): Json = mapOf(
    "pullRequestId" to pullRequestId, "repositoryName" to repositoryName, "beforeCommitId" to beforeCommitId, "afterCommitId" to afterCommitId,
    "beforeBlobId" to beforeBlobId, "afterBlobId" to afterBlobId, "location" to location,
)

/**
 * Posts a comment on two compared commits (of [pr], when given). A retry with the same client
 * request token gets the comment that the first post made.
 */
private fun State.post(request: Json, pr: PullRequest?): Json {
    val repo = repo(request.str("repositoryName"))
    if (pr != null && pr.targets.none { it.repositoryName == repo.name }) {
        fail("RepositoryNotAssociatedWithPullRequestException", "${repo.name} is not a repository of pull request ${pr.id}")
    }
    val after = repo.commit(request.required("afterCommitId", "CommitIdRequiredException"))
    val before = (if (pr == null) request.str("beforeCommitId") else request.required("beforeCommitId", "CommitIdRequiredException"))?.let { repo.commit(it) }
    if (before?.id == after.id) fail("BeforeCommitIdAndAfterCommitIdAreSameException", "The before and after commits are the same")
    val content = request.required("content", "CommentContentRequiredException")
    val token = request.required("clientRequestToken", "ClientRequestTokenRequiredException")
    val location = request.obj("location")
    val path = location?.let { it.str("filePath") ?: fail("PathRequiredException", "The location needs a filePath") }
    if (location != null) {
        val version = location.str("relativeFileVersion") ?: "AFTER"
        if (version != "AFTER" && version != "BEFORE") fail("InvalidRelativeFileVersionEnumException", "$version is not BEFORE or AFTER")
        if (((location["filePosition"] as Number?)?.toLong() ?: 0) < 0) fail("InvalidFilePositionException", "The file position is negative")
        val side = if (version == "BEFORE") before else after
        if (side?.files?.containsKey(path) != true) fail("PathDoesNotExistException", "$path does not exist in the $version commit")
    }
    // Each posted comment gets the fixed CALLER_ARN as its author, whatever identity signed the
    // request, where the service records the caller's own ARN.
    val comment = Comment(newId(), content, CALLER_ARN, Instant.now()).apply {
        clientRequestToken = token
        repositoryName = repo.name
        beforeCommitId = before?.id
        afterCommitId = after.id
        beforeBlobId = path?.let { before?.files?.get(it)?.blobId }
        afterBlobId = path?.let { after.files[it]?.blobId }
        this.location = location
        pullRequestId = pr?.id
    }
    val earlier = comments.values.firstOrNull { it.clientRequestToken == token && it.authorArn == CALLER_ARN }
    if (earlier != null && (earlier.place() != comment.place() || earlier.content != content)) {
        fail("IdempotencyParameterMismatchException", "The client request token $token was used for another comment")
    }
    val posted = earlier ?: comment.also { comments[it.id] = it }
    return posted.place() + ("comment" to posted.wire())
}

/**
 * One page of [found] grouped by where each comment stands, under [key].
 */
private fun threads(found: List<Comment>, request: Json, key: String): Json {
    val (shown, next) = page(found.groupBy { it.place() }.map { (place, group) -> place + ("comments" to group.map { it.wire() }) }, request, request.int("maxResults"))
    return mapOf(key to shown, "nextToken" to next)
}

/**
 * The comment named by the request, which must not be deleted.
 */
private fun State.liveComment(request: Json): Comment =
    comment(request.str("commentId")).also { if (it.deleted) fail("CommentDeletedException", "Comment ${it.id} has been deleted") }

internal val commentOperations: Map<String, Operation> = mapOf(
    "PostCommentForComparedCommit" to { request -> post(request, null) },
    "PostCommentForPullRequest" to { request -> post(request, pullRequest(request.str("pullRequestId"))) },
    "GetCommentsForComparedCommit" to { request ->
        val repo = repo(request.str("repositoryName"))
        val after = repo.commit(request.required("afterCommitId", "CommitIdRequiredException")).id
        val before = request.str("beforeCommitId")?.let { repo.commit(it).id }
        val found = comments.values.filter {
            it.pullRequestId == null && it.repositoryName == repo.name && it.afterCommitId == after && (before == null || it.beforeCommitId == before)
        }
        threads(found, request, "commentsForComparedCommitData")
    },
    "GetCommentsForPullRequest" to { request ->
        val pr = pullRequest(request.str("pullRequestId"))
        val repo = request.str("repositoryName")?.let { repo(it).name }
        if (repo != null && pr.targets.none { it.repositoryName == repo }) {
            fail("RepositoryNotAssociatedWithPullRequestException", "$repo is not a repository of pull request ${pr.id}")
        }
        val (before, after) = request.str("beforeCommitId") to request.str("afterCommitId")
        val found = comments.values.filter {
            it.pullRequestId == pr.id && (repo == null || it.repositoryName == repo) &&
                (before == null || it.beforeCommitId == before) && (after == null || it.afterCommitId == after)
        }
        threads(found, request, "commentsForPullRequestData")
    },
    "GetComment" to { request -> mapOf("comment" to comment(request.str("commentId")).wire()) },
    "UpdateComment" to { request ->
        val comment = liveComment(request)
        val content = request.required("content", "CommentContentRequiredException")
        if (comment.authorArn != CALLER_ARN) fail("CommentNotCreatedByCallerException", "Only the author of comment ${comment.id} can change it")
        comment.content = content
        comment.lastModified = Instant.now()
        mapOf("comment" to comment.wire())
    },
    "DeleteCommentContent" to { request ->
        val comment = liveComment(request)
        comment.content = null
        comment.deleted = true
        comment.lastModified = Instant.now()
        mapOf("comment" to comment.wire())
    },
    "PutCommentReaction" to { request ->
        val comment = liveComment(request)
        val value = request.required("reactionValue", "ReactionValueRequiredException")
        // "none" takes the caller's reaction back.
        if (value == "none") return@to emptyMap<String, Any?>().also { comment.reactions.remove(CALLER_ARN) }
        val codePoint = REACTIONS[value] ?: REACTIONS.values.firstOrNull { emoji(it) == value || "U+%X".format(it) == value.uppercase() }
            ?: fail("InvalidReactionValueException", "$value is not a reaction value")
        comment.reactions[CALLER_ARN] = emoji(codePoint)
        emptyMap()
    },
    "GetCommentReactions" to { request ->
        val comment = comment(request.str("commentId"))
        val user = request.str("reactionUserArn")
        if (user != null && !user.startsWith("arn:")) fail("InvalidReactionUserArnException", "$user is not an ARN")
        val byValue = comment.reactions.filterKeys { user == null || it == user }.entries.groupBy({ it.value }, { it.key })
        // reactionsFromDeletedUsersCount is always 0 here, while the service counts reactions left
        // by users whose identities were deleted.
        val (shown, next) = page(byValue.map { (value, users) -> mapOf("reaction" to reactionFormats(value), "reactionUsers" to users, "reactionsFromDeletedUsersCount" to 0) }, request, request.int("maxResults"))
        mapOf("reactionsForComment" to shown, "nextToken" to next)
    },
)
