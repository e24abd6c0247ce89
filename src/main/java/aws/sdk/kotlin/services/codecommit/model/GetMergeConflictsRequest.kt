/*
 * Request for merge conflicts between a source and a destination commit specifier in a repository.
 * It also takes an optional detail level, resolution strategy, merge option, a cap on conflict
 * files and a paging token. Outside code builds it with the companion invoke, which applies a
 * block to a fresh Builder and calls the internal build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetMergeConflictsRequest private constructor(builder: Builder) {
    public val conflictDetailLevel: ConflictDetailLevelTypeEnum? = builder.conflictDetailLevel
    public val conflictResolutionStrategy: ConflictResolutionStrategyTypeEnum? = builder.conflictResolutionStrategy
    public val destinationCommitSpecifier: String? = builder.destinationCommitSpecifier
    /**
     * Any Int or null is kept, and no range check happens in this class.
     */
    public val maxConflictFiles: Int? = builder.maxConflictFiles
    public val mergeOption: MergeOptionTypeEnum? = builder.mergeOption
    public val nextToken: String? = builder.nextToken
    public val repositoryName: String? = builder.repositoryName
    public val sourceCommitSpecifier: String? = builder.sourceCommitSpecifier

    public companion object {
        /**
         * Example: GetMergeConflictsRequest { maxConflictFiles = 5 } leaves the other seven fields
         * null.
         */
        public operator fun invoke(block: Builder.() -> Unit): GetMergeConflictsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var conflictDetailLevel: ConflictDetailLevelTypeEnum? = null
        public var conflictResolutionStrategy: ConflictResolutionStrategyTypeEnum? = null
        public var destinationCommitSpecifier: String? = null
        public var maxConflictFiles: Int? = null
        public var mergeOption: MergeOptionTypeEnum? = null
        public var nextToken: String? = null
        public var repositoryName: String? = null
        public var sourceCommitSpecifier: String? = null

        internal fun build(): GetMergeConflictsRequest = GetMergeConflictsRequest(this)
    }
}
