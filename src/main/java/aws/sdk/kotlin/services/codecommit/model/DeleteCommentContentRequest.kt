/*
 * Request identifying by ID the comment whose content is to be deleted; built through the
 * companion invoke, which applies a configuration block to a new builder and returns the frozen
 * result.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteCommentContentRequest private constructor(builder: Builder) {
    public val commentId: String? = builder.commentId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteCommentContentRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var commentId: String? = null

        internal fun build(): DeleteCommentContentRequest = DeleteCommentContentRequest(this)
    }
}
