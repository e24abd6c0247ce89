/*
 * Request holding a comment id, a page size, a paging token and a user ARN, all optional. Callers
 * outside this module create it through the companion invoke, because Builder.build() is internal.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetCommentReactionsRequest private constructor(builder: Builder) {
    public val commentId: String? = builder.commentId
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val reactionUserArn: String? = builder.reactionUserArn

    public companion object {
        /**
         * Example: GetCommentReactionsRequest { maxResults = 10 } makes a fresh Builder, applies
         * the block, and builds a request whose other three fields are null.
         */
        public operator fun invoke(block: Builder.() -> Unit): GetCommentReactionsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var commentId: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var reactionUserArn: String? = null

        internal fun build(): GetCommentReactionsRequest = GetCommentReactionsRequest(this)
    }
}
