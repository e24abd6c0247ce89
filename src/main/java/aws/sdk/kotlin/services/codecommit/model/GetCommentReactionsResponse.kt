package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Instances are built only through Builder. reactionsForComment is required: constructing with it
 * unset throws IllegalArgumentException. nextToken may stay null.
 */
public class GetCommentReactionsResponse private constructor(builder: Builder) {

    /**
     * An enumeration token that can be used in a request to return the next batch of the results.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    /**
     * An array of reactions to the specified comment.
     */
    public val reactionsForComment: List<aws.sdk.kotlin.services.codecommit.model.ReactionForComment> =
        builder.reactionsForComment
        ?: throw kotlin.IllegalArgumentException("A non-null value must be provided for reactionsForComment")

    /**
     * Runs the block on a fresh Builder, so reactionsForComment must be set inside the block or
     * build fails.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): GetCommentReactionsResponse =
            Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetCommentReactionsResponse(")
        append("nextToken=$nextToken,")
        append("reactionsForComment=$reactionsForComment")
        append(")")
    }

    /**
     * A null nextToken contributes 0, so equal objects always hash equally.
     */
    override fun hashCode(): kotlin.Int {
        var result = nextToken?.hashCode() ?: 0
        result = 31 * result + (reactionsForComment.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetCommentReactionsResponse

        if (nextToken != other.nextToken) return false
        if (reactionsForComment != other.reactionsForComment) return false

        return true
    }

    /**
     * Starts from this object's values, so the block only needs to change the fields that differ.
     * The required-field check runs again.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): GetCommentReactionsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * An enumeration token that can be used in a request to return the next batch of the results.
         */
        public var nextToken: kotlin.String? = null

        /**
         * An array of reactions to the specified comment.
         */
        public var reactionsForComment: List<aws.sdk.kotlin.services.codecommit.model.ReactionForComment>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.codecommit.model.GetCommentReactionsResponse) : this() {
            this.nextToken = x.nextToken
            this.reactionsForComment = x.reactionsForComment
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.codecommit.model.GetCommentReactionsResponse = aws.sdk.kotlin.services.codecommit.model.GetCommentReactionsResponse(this)

        // Fills a missing reactionsForComment with an empty list, so build cannot throw for that
        // field.
        internal fun correctErrors(): Builder {
            if (reactionsForComment == null) reactionsForComment = emptyList()
            return this
        }
    }
}
