/*
 * Collects the parameters of a three-way branch merge in an immutable request built from a
 * Builder. The companion's invoke lets callers fill that builder in a DSL block; build then reads
 * each of the eleven builder fields once into a val. Nothing here checks that any field is present
 * or well-formed.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MergeBranchesByThreeWayRequest private constructor(builder: Builder) {
    public val authorName: String? = builder.authorName
    public val commitMessage: String? = builder.commitMessage
    public val conflictDetailLevel: ConflictDetailLevelTypeEnum? = builder.conflictDetailLevel
    public val conflictResolution: ConflictResolution? = builder.conflictResolution
    public val conflictResolutionStrategy: ConflictResolutionStrategyTypeEnum? = builder.conflictResolutionStrategy
    /**
     * Nullable like every other field; build sets no default, so an unset destination specifier
     * stays null.
     */
    public val destinationCommitSpecifier: String? = builder.destinationCommitSpecifier
    public val email: String? = builder.email
    public val keepEmptyFolders: Boolean? = builder.keepEmptyFolders
    public val repositoryName: String? = builder.repositoryName
    public val sourceCommitSpecifier: String? = builder.sourceCommitSpecifier
    public val targetBranch: String? = builder.targetBranch

    public companion object {
        /**
         * Builds a new Builder, runs the block on it and calls build. For example, setting
         * sourceCommitSpecifier and targetBranch leaves the remaining nine fields null, and
         * keepEmptyFolders stays null rather than false.
         */
        public operator fun invoke(block: Builder.() -> Unit): MergeBranchesByThreeWayRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var authorName: String? = null
        public var commitMessage: String? = null
        public var conflictDetailLevel: ConflictDetailLevelTypeEnum? = null
        public var conflictResolution: ConflictResolution? = null
        public var conflictResolutionStrategy: ConflictResolutionStrategyTypeEnum? = null
        public var destinationCommitSpecifier: String? = null
        public var email: String? = null
        public var keepEmptyFolders: Boolean? = null
        public var repositoryName: String? = null
        public var sourceCommitSpecifier: String? = null
        public var targetBranch: String? = null

        internal fun build(): MergeBranchesByThreeWayRequest = MergeBranchesByThreeWayRequest(this)
    }
}
