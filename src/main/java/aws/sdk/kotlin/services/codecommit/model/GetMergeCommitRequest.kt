/*
 * Request selecting two commit specifiers in a repository, plus an optional conflict detail level
 * and conflict resolution strategy. The companion invoke runs the caller's block on a new Builder
 * and then builds the request.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetMergeCommitRequest private constructor(builder: Builder) {
    /**
     * Both enum fields stay null unless the block sets them, since no default is filled in here.
     */
    public val conflictDetailLevel: ConflictDetailLevelTypeEnum? = builder.conflictDetailLevel
    public val conflictResolutionStrategy: ConflictResolutionStrategyTypeEnum? = builder.conflictResolutionStrategy
    public val destinationCommitSpecifier: String? = builder.destinationCommitSpecifier
    public val repositoryName: String? = builder.repositoryName
    public val sourceCommitSpecifier: String? = builder.sourceCommitSpecifier

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetMergeCommitRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var conflictDetailLevel: ConflictDetailLevelTypeEnum? = null
        public var conflictResolutionStrategy: ConflictResolutionStrategyTypeEnum? = null
        public var destinationCommitSpecifier: String? = null
        public var repositoryName: String? = null
        public var sourceCommitSpecifier: String? = null

        internal fun build(): GetMergeCommitRequest = GetMergeCommitRequest(this)
    }
}
