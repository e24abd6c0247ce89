/*
 * Holds a repository name, source and destination references with their commits, a merge base and
 * MergeMetadata as an immutable value. Each field is nullable and is copied once from the Builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Because the constructor is private, instances come only from Builder.build(), which is internal,
 * so code outside this module cannot create one directly.
 */
public class PullRequestTarget private constructor(builder: Builder) {
    public val repositoryName: String? = builder.repositoryName
    public val sourceReference: String? = builder.sourceReference
    public val destinationReference: String? = builder.destinationReference
    public val destinationCommit: String? = builder.destinationCommit
    public val sourceCommit: String? = builder.sourceCommit
    public val mergeBase: String? = builder.mergeBase
    public val mergeMetadata: MergeMetadata? = builder.mergeMetadata

    @SdkDsl
    public class Builder {
        public var repositoryName: String? = null
        public var sourceReference: String? = null
        public var destinationReference: String? = null
        public var destinationCommit: String? = null
        public var sourceCommit: String? = null
        public var mergeBase: String? = null
        public var mergeMetadata: MergeMetadata? = null

        internal fun build(): PullRequestTarget = PullRequestTarget(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
