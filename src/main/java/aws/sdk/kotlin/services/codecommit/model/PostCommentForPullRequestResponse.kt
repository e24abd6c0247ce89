package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Represents the output of a post comment for pull request operation. Every property is nullable
 * and is null unless the builder set it.
 */
public class PostCommentForPullRequestResponse private constructor(builder: Builder) {
    /**
     * In the directionality of the pull request, the blob ID of the 'after' blob of the affected file.
     */
    public val afterBlobId: kotlin.String? = builder.afterBlobId
    /**
     * In the directionality of the pull request, the full commit ID of the 'after' commit.
     */
    public val afterCommitId: kotlin.String? = builder.afterCommitId
    /**
     * In the directionality of the pull request, the blob ID of the 'before' blob of the affected file.
     */
    public val beforeBlobId: kotlin.String? = builder.beforeBlobId
    /**
     * In the directionality of the pull request, the full commit ID of the 'before' commit.
     */
    public val beforeCommitId: kotlin.String? = builder.beforeCommitId
    /**
     * The comment you posted.
     */
    public val comment: Comment? = builder.comment
    /**
     * The location of the change where you posted your comment.
     */
    public val location: Location? = builder.location
    /**
     * The system-generated ID of the pull request.
     */
    public val pullRequestId: kotlin.String? = builder.pullRequestId
    /**
     * The name of the repository where you posted a comment on the pull request.
     */
    public val repositoryName: kotlin.String? = builder.repositoryName

    /**
     * Prints all eight properties in declaration order, with absent ones shown as "null".
     */
    override fun toString(): kotlin.String = buildString {
        append("PostCommentForPullRequestResponse(")
        append("afterBlobId=$afterBlobId,")
        append("afterCommitId=$afterCommitId,")
        append("beforeBlobId=$beforeBlobId,")
        append("beforeCommitId=$beforeCommitId,")
        append("comment=$comment,")
        append("location=$location,")
        append("pullRequestId=$pullRequestId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    /**
     * Must hash exactly the properties compared in equals, or equal responses could hash
     * differently. A null property adds 0. With 31 as the multiplier, swapping two lines changes
     * the hash.
     */
    override fun hashCode(): kotlin.Int {
        var result = afterBlobId?.hashCode() ?: 0
        result = 31 * result + (afterCommitId?.hashCode() ?: 0)
        result = 31 * result + (beforeBlobId?.hashCode() ?: 0)
        result = 31 * result + (beforeCommitId?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (pullRequestId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    /**
     * Value equality over all eight properties, where null matches only null. Any object of
     * another class is unequal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PostCommentForPullRequestResponse

        if (afterBlobId != other.afterBlobId) return false
        if (afterCommitId != other.afterCommitId) return false
        if (beforeBlobId != other.beforeBlobId) return false
        if (beforeCommitId != other.beforeCommitId) return false
        if (comment != other.comment) return false
        if (location != other.location) return false
        if (pullRequestId != other.pullRequestId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * Copies every current value into a builder and applies block on top. With the empty default
     * the copy equals this response. Comment and Location objects are shared by reference.
     */
    public inline fun copy(block: PostCommentForPullRequestResponse.Builder.() -> kotlin.Unit =
        {}): PostCommentForPullRequestResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var afterBlobId: kotlin.String? = null
        public var afterCommitId: kotlin.String? = null
        public var beforeBlobId: kotlin.String? = null
        public var beforeCommitId: kotlin.String? = null
        public var comment: Comment? = null
        public var location: Location? = null
        public var pullRequestId: kotlin.String? = null
        public var repositoryName: kotlin.String? = null

        // Marked @PublishedApi because the public inline copy and invoke must reach it.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PostCommentForPullRequestResponse) : this() {
            this.afterBlobId = x.afterBlobId
            this.afterCommitId = x.afterCommitId
            this.beforeBlobId = x.beforeBlobId
            this.beforeCommitId = x.beforeCommitId
            this.comment = x.comment
            this.location = x.location
            this.pullRequestId = x.pullRequestId
            this.repositoryName = x.repositoryName
        }

        // Replaces comment with one built fresh from block. Fields of an earlier comment are not
        // carried over.
        public fun comment(block: Comment.Builder.() -> kotlin.Unit) {
            this.comment = Comment(block)
        }
        // Replaces location with one built fresh from block, discarding any earlier value.
        public fun location(block: Location.Builder.() -> kotlin.Unit) {
            this.location = Location(block)
        }

        // Does no validation, so unset properties stay null in the response.
        @PublishedApi
        internal fun build(): PostCommentForPullRequestResponse = PostCommentForPullRequestResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }

    public companion object {
        public inline operator fun invoke(block: PostCommentForPullRequestResponse.Builder.() -> kotlin.Unit):
            PostCommentForPullRequestResponse = PostCommentForPullRequestResponse.Builder().apply(block).build()
    }
}
