/*
 * Response pairing an optional list of CommentsForPullRequest with an optional next token. It has
 * no companion invoke, so it is created only where build() is visible, inside this module.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetCommentsForPullRequestResponse private constructor(builder: Builder) {
    public val commentsForPullRequestData: List<CommentsForPullRequest>? = builder.commentsForPullRequestData
    public val nextToken: String? = builder.nextToken

    @SdkDsl
    public class Builder {
        public var commentsForPullRequestData: List<CommentsForPullRequest>? = null
        public var nextToken: String? = null

        internal fun build(): GetCommentsForPullRequestResponse = GetCommentsForPullRequestResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
