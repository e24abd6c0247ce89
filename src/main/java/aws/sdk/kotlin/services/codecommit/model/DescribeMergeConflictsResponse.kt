/*
 * Result of a merge conflict query: the base, source and destination commit IDs, ConflictMetadata,
 * a list of MergeHunk entries and a continuation token, built only inside this module.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeMergeConflictsResponse private constructor(builder: Builder) {
    public val baseCommitId: String? = builder.baseCommitId
    public val conflictMetadata: ConflictMetadata? = builder.conflictMetadata
    public val destinationCommitId: String? = builder.destinationCommitId
    /**
     * The list reference is stored as given; null means the builder never set it, which differs
     * from an empty list.
     */
    public val mergeHunks: List<MergeHunk>? = builder.mergeHunks
    /**
     * A caller can copy this into DescribeMergeConflictsRequest.nextToken for a following call.
     */
    public val nextToken: String? = builder.nextToken
    public val sourceCommitId: String? = builder.sourceCommitId

    @SdkDsl
    public class Builder internal constructor() {
        public var baseCommitId: String? = null
        public var conflictMetadata: ConflictMetadata? = null
        public var destinationCommitId: String? = null
        public var mergeHunks: List<MergeHunk>? = null
        public var nextToken: String? = null
        public var sourceCommitId: String? = null

        internal fun build(): DescribeMergeConflictsResponse = DescribeMergeConflictsResponse(this)
    }
}
