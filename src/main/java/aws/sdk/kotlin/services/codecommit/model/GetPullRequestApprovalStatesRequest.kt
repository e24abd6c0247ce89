/*
 * Request holding an optional pull request id and revision id. GetPullRequestApprovalStatesRequest
 * { pullRequestId = "1" } runs the block on a new Builder and builds a request with revisionId
 * null.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetPullRequestApprovalStatesRequest private constructor(builder: Builder) {
    public val pullRequestId: String? = builder.pullRequestId
    public val revisionId: String? = builder.revisionId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetPullRequestApprovalStatesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var pullRequestId: String? = null
        public var revisionId: String? = null

        internal fun build(): GetPullRequestApprovalStatesRequest = GetPullRequestApprovalStatesRequest(this)
    }
}
