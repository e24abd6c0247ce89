/*
 * Groups the comments at one spot of a pull request with the commit and blob ids on both sides,
 * the location, the repository and the pull request id. Instances come only from module code
 * calling build() on a filled Builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The comments on one place of a pull request: the compared commits, their blobs and a location.
 */
public class CommentsForPullRequest private constructor(builder: Builder) {
    public val afterBlobId: String? = builder.afterBlobId
    public val afterCommitId: String? = builder.afterCommitId
    public val beforeBlobId: String? = builder.beforeBlobId
    public val beforeCommitId: String? = builder.beforeCommitId
    /**
     * Holds the same list object that was set on the builder, so its order is whatever order the
     * builder was given.
     */
    public val comments: List<Comment>? = builder.comments
    public val location: Location? = builder.location
    public val pullRequestId: String? = builder.pullRequestId
    public val repositoryName: String? = builder.repositoryName

    @SdkDsl
    public class Builder {
        public var afterBlobId: String? = null
        public var afterCommitId: String? = null
        public var beforeBlobId: String? = null
        public var beforeCommitId: String? = null
        public var comments: List<Comment>? = null
        public var location: Location? = null
        public var pullRequestId: String? = null
        public var repositoryName: String? = null

        internal fun build(): CommentsForPullRequest = CommentsForPullRequest(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
