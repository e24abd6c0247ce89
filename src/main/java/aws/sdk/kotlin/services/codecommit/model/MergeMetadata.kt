/*
 * Records merge state: whether a merge happened, who performed it, the merge commit id and the
 * merge option. The builder has a public constructor, but only this module can call build.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MergeMetadata private constructor(builder: Builder) {
    /**
     * Nullable, so an unknown merge state (null) is kept apart from a known false.
     */
    public val isMerged: Boolean? = builder.isMerged
    public val mergedBy: String? = builder.mergedBy
    public val mergeCommitId: String? = builder.mergeCommitId
    /**
     * May hold MergeOptionTypeEnum.SdkUnknown when the wire string matches none of the three known
     * options.
     */
    public val mergeOption: MergeOptionTypeEnum? = builder.mergeOption

    @SdkDsl
    public class Builder {
        public var isMerged: Boolean? = null
        public var mergedBy: String? = null
        public var mergeCommitId: String? = null
        public var mergeOption: MergeOptionTypeEnum? = null

        internal fun build(): MergeMetadata = MergeMetadata(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
