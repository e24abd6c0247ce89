/*
 * Response holding an optional list of CommentsForComparedCommit and a next token. Unlike the
 * other response types here, it has a companion invoke that applies a block to a new Builder and
 * builds it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetCommentsForComparedCommitResponse private constructor(builder: Builder) {
    public val commentsForComparedCommitData: List<CommentsForComparedCommit>? = builder.commentsForComparedCommitData
    public val nextToken: String? = builder.nextToken

    public companion object {
        /**
         * A block that sets nothing gives a response with both fields null.
         */
        public operator fun invoke(block: Builder.() -> Unit): GetCommentsForComparedCommitResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var commentsForComparedCommitData: List<CommentsForComparedCommit>? = null
        public var nextToken: String? = null

        internal fun build(): GetCommentsForComparedCommitResponse = GetCommentsForComparedCommitResponse(this)
    }
}
