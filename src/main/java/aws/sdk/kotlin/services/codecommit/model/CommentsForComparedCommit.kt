package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Returns information about comments on the comparison between two commits.
 *
 * @param afterBlobId The full blob ID of the commit used to establish the 'after' of the comparison.
 * @param afterCommitId The full commit ID of the commit used to establish the 'after' of the comparison.
 * @param beforeBlobId The full blob ID of the commit used to establish the 'before' of the comparison.
 * @param beforeCommitId The full commit ID of the commit used to establish the 'before' of the comparison.
 * @param comments An array of comment objects. Each comment object contains information about a comment on the comparison
 * between commits.
 * @param location Location information about the comment on the comparison between commits.
 * @param repositoryName The name of the repository that contains the compared commits.
 */
public class CommentsForComparedCommit private constructor(builder: Builder) {
    public val afterBlobId: String? = builder.afterBlobId
    public val afterCommitId: String? = builder.afterCommitId
    public val beforeBlobId: String? = builder.beforeBlobId
    public val beforeCommitId: String? = builder.beforeCommitId
    public val comments: List<Comment>? = builder.comments
    public val location: Location? = builder.location
    public val repositoryName: String? = builder.repositoryName

    /**
     * Starts from a builder whose fields are all null, so any field the block leaves unset stays
     * null.
     */
    public companion object {
        /**
         * Creates a new [CommentsForComparedCommit]
         *
         * @param [block] lambda which configures individual properties of the [Builder]
         * @return the configured [CommentsForComparedCommit]
         */
        public operator fun invoke(block: Builder.() -> Unit): CommentsForComparedCommit = Builder().apply(block).build()
    }

    /**
     * Every field is included, and the comments list is rendered in full, so the output grows with
     * the number of comments.
     */
    override fun toString(): String = buildString {
        append("CommentsForComparedCommit(")
        append("afterBlobId=$afterBlobId,")
        append("afterCommitId=$afterCommitId,")
        append("beforeBlobId=$beforeBlobId,")
        append("beforeCommitId=$beforeCommitId,")
        append("comments=$comments,")
        append("location=$location,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    override fun hashCode(): Int {
        // Folds the seven fields in declaration order with multiplier 31, and a null field adds 0.
        // With only afterBlobId set to a value hashing to 1, the result is 31^6 = 887503681. Int
        // overflow wraps silently, which is harmless for hashing. The field order must match
        // equals.
        var result = afterBlobId?.hashCode() ?: 0
        result = 31 * result + (afterCommitId?.hashCode() ?: 0)
        result = 31 * result + (beforeBlobId?.hashCode() ?: 0)
        result = 31 * result + (beforeCommitId?.hashCode() ?: 0)
        result = 31 * result + (comments?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality needs the exact same runtime class. A subclass instance is never equal.
        if (other == null || this::class != other::class) return false

        other as CommentsForComparedCommit

        if (afterBlobId != other.afterBlobId) return false
        if (afterCommitId != other.afterCommitId) return false
        if (beforeBlobId != other.beforeBlobId) return false
        if (beforeCommitId != other.beforeCommitId) return false
        // List equality compares elements in order, and a null list differs from an empty one.
        if (comments != other.comments) return false
        if (location != other.location) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * Copy with properties of this [CommentsForComparedCommit] as default values
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CommentsForComparedCommit  {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: CommentsForComparedCommit) : this() {
            // The same comments list instance is reused rather than copied, so the copy and the
            // original share it.
            this.afterBlobId = x.afterBlobId
            this.afterCommitId = x.afterCommitId
            this.beforeBlobId = x.beforeBlobId
            this.beforeCommitId = x.beforeCommitId
            this.comments = x.comments
            this.location = x.location
            this.repositoryName = x.repositoryName
        }

        public var afterBlobId: String? = null
        public var afterCommitId: String? = null
        public var beforeBlobId: String? = null
        public var beforeCommitId: String? = null
        public var comments: List<Comment>? = null
        public var location: Location? = null
        public var repositoryName: String? = null
        /**
         * Each property is read from the builder once at construction, so later builder
         * assignments do not change an already built object.
         */
        @PublishedApi
        internal fun build(): CommentsForComparedCommit = CommentsForComparedCommit(this)

        /**
         * Location information about the comment on the comparison between commits.
         */
        public fun location(block: Location.Builder.() -> Unit) { this.location = Location(block) }

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
