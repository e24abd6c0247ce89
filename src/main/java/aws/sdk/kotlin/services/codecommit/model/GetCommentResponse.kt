/*
 * Holds the result of fetching one comment, an optional Comment value. It is immutable and built
 * only through its Builder, either directly or by copying an existing response. The Builder can
 * take a ready Comment or build one in place through a nested block. Equality and hashing rely
 * solely on the held comment.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetCommentResponse private constructor(builder: Builder) {

    /**
     * The contents of the comment.
     */
    public val comment: aws.sdk.kotlin.services.codecommit.model.Comment? = builder.comment

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetCommentResponse =
            Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetCommentResponse(")
        append("comment=$comment")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // Delegates to the comment's own hashCode; a null comment gives 0, so two empty responses
        // hash and compare equal.
        return comment?.hashCode() ?: 0
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetCommentResponse

        if (comment != other.comment) return false

        return true
    }

    /**
     * Starts from the current comment, so the block only needs to set what changes; an empty block
     * gives an equal copy.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): GetCommentResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The contents of the comment.
         */
        public var comment: aws.sdk.kotlin.services.codecommit.model.Comment? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.codecommit.model.GetCommentResponse) : this() {
            this.comment = x.comment
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.codecommit.model.GetCommentResponse = aws.sdk.kotlin.services.codecommit.model.GetCommentResponse(this)

        /**
         * The contents of the comment.
         */
        public inline fun comment(block: aws.sdk.kotlin.services.codecommit.model.Comment.Builder.() -> kotlin.Unit) {
            // Builds a new Comment from the block alone, so any comment set earlier is replaced
            // and none of its fields carry over.
            this.comment = aws.sdk.kotlin.services.codecommit.model.Comment(block)
        }

        internal fun correctErrors(): Builder {
            // Fills nothing in; a response without a comment keeps it null rather than getting a
            // default.
            return this
        }
    }
}
