/*
 * Carries a comment ID and a reaction value as an immutable request, built through a Builder DSL.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutCommentReactionRequest private constructor(builder: Builder) {
    public val commentId: String? = builder.commentId
    public val reactionValue: String? = builder.reactionValue

    public companion object {
        /**
         * Lets callers write PutCommentReactionRequest { commentId = "c1" }: a fresh Builder runs
         * the block, then build() snapshots its two fields.
         */
        public operator fun invoke(block: Builder.() -> Unit): PutCommentReactionRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var commentId: String? = null
        public var reactionValue: String? = null

        internal fun build(): PutCommentReactionRequest = PutCommentReactionRequest(this)
    }
}
