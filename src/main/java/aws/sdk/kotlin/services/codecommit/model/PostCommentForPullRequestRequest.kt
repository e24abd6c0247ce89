/*
 * Immutable request value with seven nullable fields for posting a comment on a pull request,
 * created only through the nested mutable Builder. The companion invoke and copy each make a
 * Builder, run the caller's block on it, then call build, and the private constructor reads each
 * builder field once. toString, hashCode and equals all walk the same seven fields in the same
 * order.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Represents the input of a post comment for pull request operation.
 */
public class PostCommentForPullRequestRequest private constructor(builder: Builder) {
    /**
     * The full commit ID of the 'after' commit.
     */
    public val afterCommitId: kotlin.String? = builder.afterCommitId
    /**
     * The full commit ID of the 'before' commit.
     */
    public val beforeCommitId: kotlin.String? = builder.beforeCommitId
    /**
     * A unique, client-generated idempotency token.
     */
    public val clientRequestToken: kotlin.String? = builder.clientRequestToken
    /**
     * The content of the comment you want to make.
     */
    public val content: kotlin.String? = builder.content
    /**
     * The location of the change where you want to post your comment.
     */
    public val location: Location? = builder.location
    /**
     * The system-generated ID of the pull request.
     */
    public val pullRequestId: kotlin.String? = builder.pullRequestId
    /**
     * The name of the repository where you want to post a comment on a pull request.
     */
    public val repositoryName: kotlin.String? = builder.repositoryName

    override fun toString(): kotlin.String = buildString {
        append("PostCommentForPullRequestRequest(")
        append("afterCommitId=$afterCommitId,")
        append("beforeCommitId=$beforeCommitId,")
        append("clientRequestToken=$clientRequestToken,")
        append("content=$content,")
        append("location=$location,")
        append("pullRequestId=$pullRequestId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    /**
     * Each null field adds 0 before the next multiply by 31, so with every field null the result
     * is 0, and with only repositoryName set to hash h it is exactly h.
     */
    override fun hashCode(): kotlin.Int {
        var result = afterCommitId?.hashCode() ?: 0
        result = 31 * result + (beforeCommitId?.hashCode() ?: 0)
        result = 31 * result + (clientRequestToken?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (pullRequestId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so any object that is not this class is unequal.
        if (other == null || this::class != other::class) return false

        // The class check above makes this cast succeed every time.
        other as PostCommentForPullRequestRequest

        // Kotlin's == on nullable values treats two nulls as equal, so fields left unset on both
        // sides still match.
        if (afterCommitId != other.afterCommitId) return false
        if (beforeCommitId != other.beforeCommitId) return false
        if (clientRequestToken != other.clientRequestToken) return false
        if (content != other.content) return false
        if (location != other.location) return false
        if (pullRequestId != other.pullRequestId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * With the default empty block the result equals this instance field by field, and location is
     * the same object reference, since the Builder copies references.
     */
    public inline fun copy(block: PostCommentForPullRequestRequest.Builder.() -> kotlin.Unit =
        {}): PostCommentForPullRequestRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var afterCommitId: kotlin.String? = null
        public var beforeCommitId: kotlin.String? = null
        public var clientRequestToken: kotlin.String? = null
        public var content: kotlin.String? = null
        public var location: Location? = null
        public var pullRequestId: kotlin.String? = null
        public var repositoryName: kotlin.String? = null

        // Marked PublishedApi because the public inline invoke and copy call it from callers'
        // code.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PostCommentForPullRequestRequest) : this() {
            this.afterCommitId = x.afterCommitId
            this.beforeCommitId = x.beforeCommitId
            this.clientRequestToken = x.clientRequestToken
            this.content = x.content
            this.location = x.location
            this.pullRequestId = x.pullRequestId
            this.repositoryName = x.repositoryName
        }

        // Replaces the whole location with a new one built from the block, discarding any value
        // set earlier.
        public fun location(block: Location.Builder.() -> kotlin.Unit) {
            this.location = Location(block)
        }

        // Performs no validation, so fields left null stay null in the request.
        @PublishedApi
        internal fun build(): PostCommentForPullRequestRequest = PostCommentForPullRequestRequest(this)

        // Returns this same builder with no field changed.
        internal fun correctErrors(): Builder {
            return this
        }
    }

    public companion object {
        public inline operator fun invoke(block: PostCommentForPullRequestRequest.Builder.() -> kotlin.Unit):
            PostCommentForPullRequestRequest = PostCommentForPullRequestRequest.Builder().apply(block).build()
    }
}
