/*
 * Covers comments on compared commits and on a pull request, editing, reactions, content deletion,
 * client-token reuse and the error types, all against the seeded demo-app repository and pull
 * request "1". Some reactions are planted by writing into `state` directly, so the counts mix the
 * caller with a second user without needing a second client.
 */
package aws.sdk.kotlin.services.codecommit

import aws.sdk.kotlin.services.codecommit.model.*
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals
import kotlin.test.assertNull

class CommentsTest {
    @Test
    fun `comments on compared commits and a pull request, edits, deletes and reacts`() = withService { client ->
        val repo = state.repos["demo-app"]!!
        val (main, feature) = repo.branches["main"]!! to repo.branches["feature"]!!
        val posted = client.postCommentForComparedCommit(PostCommentForComparedCommitRequest {
            repositoryName = "demo-app"; beforeCommitId = main; afterCommitId = feature; content = "Why this line?"
            location = Location { filePath = "src/main.txt"; filePosition = 2; relativeFileVersion = RelativeFileVersionEnum.After }
        })
        // afterBlobId is the blob that src/main.txt has in the feature commit.
        assertEquals(repo.commits[feature]!!.files["src/main.txt"]!!.blobId, posted.afterBlobId)
        val id = posted.comment!!.commentId!!
        client.postCommentForPullRequest(PostCommentForPullRequestRequest {
            pullRequestId = "1"; repositoryName = "demo-app"; beforeCommitId = main; afterCommitId = feature; content = "Looks good"
        })

        val compared = client.getCommentsForComparedCommit(GetCommentsForComparedCommitRequest { repositoryName = "demo-app"; afterCommitId = feature })
        // Only the compared-commit comment is in this thread; the pull-request comment is read
        // separately below.
        val thread = compared.commentsForComparedCommitData!!.single()
        assertEquals(RelativeFileVersionEnum.After, thread.location!!.relativeFileVersion)
        assertEquals(listOf("Why this line?"), thread.comments!!.map { it.content })
        val onPr = client.getCommentsForPullRequest(GetCommentsForPullRequestRequest { pullRequestId = "1" }).commentsForPullRequestData!!.single()
        assertEquals("1", onPr.pullRequestId)
        assertEquals(listOf("Looks good"), onPr.comments!!.map { it.content })

        client.updateComment(UpdateCommentRequest { commentId = id; content = "Why this change?" })
        client.putCommentReaction(PutCommentReactionRequest { commentId = id; reactionValue = ":thumbsup:" })
        // Plants a second reaction under another user's ARN, so the counts below include someone
        // besides the caller.
        state.comments[id]!!.reactions["arn:aws:iam::123456789012:user/ana"] = "\uD83D\uDC4D"
        val read = client.getComment(GetCommentRequest { commentId = id }).comment!!
        assertEquals("Why this change?", read.content)
        // Counts are keyed by the stored emoji: the caller's :thumbsup: and the planted one give
        // 2, while callerReactions lists only the caller's.
        assertEquals(mapOf("\uD83D\uDC4D" to 2), read.reactionCounts)
        assertEquals(listOf("\uD83D\uDC4D"), read.callerReactions)
        val reaction = client.getCommentReactions(GetCommentReactionsRequest { commentId = id }).reactionsForComment.single()
        // Each reaction is described by its code-point string, alongside the users who gave it.
        assertEquals("U+1F44D", reaction.reaction!!.unicode)
        assertEquals(2, reaction.reactionUsers!!.size)
        client.putCommentReaction(PutCommentReactionRequest { commentId = id; reactionValue = "none" })
        val after = client.getCommentReactions(GetCommentReactionsRequest { commentId = id }).reactionsForComment.single()
        // The value none removes the caller's reaction, leaving the planted user as the only one.
        assertEquals(listOf("arn:aws:iam::123456789012:user/ana"), after.reactionUsers)

        val deleted = client.deleteCommentContent(DeleteCommentContentRequest { commentId = id }).comment!!
        assertEquals(id, deleted.commentId)
        assertEquals(true, deleted.deleted)
        // Content deletion keeps the comment readable, but its content becomes null.
        assertNull(client.getComment(GetCommentRequest { commentId = id }).comment!!.content)
    }

    @Test
    fun `a post without a client token gets a fresh one, and a reused token the first comment`() = withService { client ->
        val feature = state.repos["demo-app"]!!.branches["feature"]!!
        suspend fun post(token: String?, text: String) = client.postCommentForComparedCommit(PostCommentForComparedCommitRequest {
            repositoryName = "demo-app"; afterCommitId = feature; content = text; clientRequestToken = token
        }).comment!!
        // Without a token, each post gets its own id, even for identical text.
        assertNotEquals(post(null, "a").commentId, post(null, "a").commentId)
        val first = post("token-1", "b")
        // Reusing a token with the same content returns the first comment instead of a new one,
        // and that comment keeps the token.
        assertEquals(first.commentId, post("token-1", "b").commentId)
        assertEquals("token-1", first.clientRequestToken)
        // The same token with different content is refused.
        assertFailsWith<IdempotencyParameterMismatchException> { post("token-1", "c") }
    }

    @Test
    fun `errors come back as their own exceptions`() = withService { client ->
        val e = assertFailsWith<CommentDoesNotExistException> { client.getComment(GetCommentRequest { commentId = "nope" }) }
        // The error code carried in the metadata is the exception's own name.
        assertEquals("CommentDoesNotExistException", e.sdkErrorMetadata.errorCode)
        assertFailsWith<CommitIdRequiredException> {
            // Neither commit id is given, so the post is refused.
            client.postCommentForPullRequest(PostCommentForPullRequestRequest { pullRequestId = "1"; repositoryName = "demo-app"; content = "x" })
        }
        val id = client.postCommentForComparedCommit(PostCommentForComparedCommitRequest {
            repositoryName = "docs"; afterCommitId = state.repos["docs"]!!.branches["main"]; content = "x"
        }).comment!!.commentId
        assertFailsWith<InvalidReactionValueException> { client.putCommentReaction(PutCommentReactionRequest { commentId = id; reactionValue = "meh" }) }
        client.deleteCommentContent(DeleteCommentContentRequest { commentId = id })
        // A comment whose content was deleted can no longer be edited.
        assertFailsWith<CommentDeletedException> { client.updateComment(UpdateCommentRequest { commentId = id; content = "y" }) }
    }
}
