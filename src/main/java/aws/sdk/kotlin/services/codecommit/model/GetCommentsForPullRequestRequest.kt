/*
 * Request with six optional fields: two commit ids, a page size, a paging token, a pull request id
 * and a repository name. The companion invoke is the public way to get an instance, and it copies
 * whatever the block set on a new Builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetCommentsForPullRequestRequest private constructor(builder: Builder) {
    public val afterCommitId: String? = builder.afterCommitId
    public val beforeCommitId: String? = builder.beforeCommitId
    /**
     * Stored without checks: the Builder accepts any Int or null, including zero or negative
     * values.
     */
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val pullRequestId: String? = builder.pullRequestId
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetCommentsForPullRequestRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var afterCommitId: String? = null
        public var beforeCommitId: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var pullRequestId: String? = null
        public var repositoryName: String? = null

        internal fun build(): GetCommentsForPullRequestRequest = GetCommentsForPullRequestRequest(this)
    }
}
