/*
 * Request holding a comment id and the new content, created with the companion DSL: invoke applies
 * the block to a fresh Builder and builds at once.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateCommentRequest private constructor(builder: Builder) {
    public val commentId: String? = builder.commentId
    public val content: String? = builder.content

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateCommentRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var commentId: String? = null
        public var content: String? = null

        internal fun build(): UpdateCommentRequest = UpdateCommentRequest(this)
    }
}
