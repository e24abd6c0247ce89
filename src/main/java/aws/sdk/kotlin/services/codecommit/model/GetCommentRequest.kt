/*
 * Holds the input for fetching one comment, carrying only an optional comment ID. Instances are
 * immutable and are made only through the Builder, either by the companion invoke or by copy.
 * Equality, hashing and the string form all depend on that single ID.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetCommentRequest private constructor(builder: Builder) {

    /**
     * The ID of the comment.
     */
    public val commentId: kotlin.String? = builder.commentId

    public companion object {
        /**
         * Runs the block on a fresh Builder and builds, so `GetCommentRequest { commentId = "abc"
         * }` yields a request with that ID.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetCommentRequest =
            Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetCommentRequest(")
        append("commentId=$commentId")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null ID hashes to 0, matching equals, which treats two requests with null IDs as
        // equal.
        return commentId?.hashCode() ?: 0
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetCommentRequest

        if (commentId != other.commentId) return false

        return true
    }

    /**
     * Seeds the builder with the current ID before running the block, so an empty block returns an
     * equal but distinct instance.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): GetCommentRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The ID of the comment.
         */
        public var commentId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.codecommit.model.GetCommentRequest) : this() {
            this.commentId = x.commentId
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.codecommit.model.GetCommentRequest = aws.sdk.kotlin.services.codecommit.model.GetCommentRequest(this)

        // Returns the builder unchanged; a missing ID stays null.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
