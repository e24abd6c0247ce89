/*
 * Holds a repository name and three commit-related strings, copied once from a Builder into
 * read-only properties. PullRequestEvent carries it as its source-reference-updated metadata.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PullRequestSourceReferenceUpdatedEventMetadata private constructor(builder: Builder) {
    public val repositoryName: String? = builder.repositoryName
    public val beforeCommitId: String? = builder.beforeCommitId
    public val afterCommitId: String? = builder.afterCommitId
    public val mergeBase: String? = builder.mergeBase

    @SdkDsl
    public class Builder {
        public var repositoryName: String? = null
        public var beforeCommitId: String? = null
        public var afterCommitId: String? = null
        public var mergeBase: String? = null

        internal fun build(): PullRequestSourceReferenceUpdatedEventMetadata = PullRequestSourceReferenceUpdatedEventMetadata(this)

        /**
         * Returns this builder unchanged, so fields left null stay null in the built object.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
