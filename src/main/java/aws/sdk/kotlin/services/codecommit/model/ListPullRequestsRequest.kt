/*
 * Request object carrying repository name, author ARN, a PullRequestStatusEnum value, nextToken
 * and maxResults, each nullable and assigned inside a Builder block given to the companion invoke.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListPullRequestsRequest private constructor(builder: Builder) {
    public val repositoryName: String? = builder.repositoryName
    public val authorArn: String? = builder.authorArn
    public val pullRequestStatus: PullRequestStatusEnum? = builder.pullRequestStatus
    public val nextToken: String? = builder.nextToken
    public val maxResults: Int? = builder.maxResults

    public companion object {
        /**
         * Runs the block on a new Builder, then builds; for example setting only repositoryName
         * leaves authorArn, pullRequestStatus, nextToken and maxResults null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ListPullRequestsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var repositoryName: String? = null
        public var authorArn: String? = null
        public var pullRequestStatus: PullRequestStatusEnum? = null
        public var nextToken: String? = null
        public var maxResults: Int? = null

        internal fun build(): ListPullRequestsRequest = ListPullRequestsRequest(this)
    }
}
