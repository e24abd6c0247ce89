/*
 * Holds the inputs for merging a pull request by squash as an immutable object built from a
 * Builder. Callers set fields in the companion's invoke block, and build copies all ten into
 * read-only properties. Every field is nullable and unchecked here.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MergePullRequestBySquashRequest private constructor(builder: Builder) {
    public val pullRequestId: String? = builder.pullRequestId
    public val repositoryName: String? = builder.repositoryName
    public val sourceCommitId: String? = builder.sourceCommitId
    public val conflictDetailLevel: ConflictDetailLevelTypeEnum? = builder.conflictDetailLevel
    public val conflictResolutionStrategy: ConflictResolutionStrategyTypeEnum? = builder.conflictResolutionStrategy
    public val commitMessage: String? = builder.commitMessage
    public val authorName: String? = builder.authorName
    public val email: String? = builder.email
    /**
     * Nullable Boolean: null means the option was left unset, as opposed to an explicit false.
     */
    public val keepEmptyFolders: Boolean? = builder.keepEmptyFolders
    public val conflictResolution: ConflictResolution? = builder.conflictResolution

    public companion object {
        /**
         * Creates a Builder, applies the block and builds immediately. For example,
         * MergePullRequestBySquashRequest { pullRequestId = "1"; repositoryName = "r" } leaves the
         * other eight fields null.
         */
        public operator fun invoke(block: Builder.() -> Unit): MergePullRequestBySquashRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var pullRequestId: String? = null
        public var repositoryName: String? = null
        public var sourceCommitId: String? = null
        public var conflictDetailLevel: ConflictDetailLevelTypeEnum? = null
        public var conflictResolutionStrategy: ConflictResolutionStrategyTypeEnum? = null
        public var commitMessage: String? = null
        public var authorName: String? = null
        public var email: String? = null
        public var keepEmptyFolders: Boolean? = null
        public var conflictResolution: ConflictResolution? = null

        internal fun build(): MergePullRequestBySquashRequest = MergePullRequestBySquashRequest(this)
    }
}
