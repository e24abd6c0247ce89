/*
 * Response carrying three optional commit ids, an optional ConflictMetadata list, a paging token
 * and a non-null mergeable flag. It is created only inside this module, through the internal
 * Builder constructor and build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetMergeConflictsResponse private constructor(builder: Builder) {
    public val baseCommitId: String? = builder.baseCommitId
    public val conflictMetadataList: List<ConflictMetadata>? = builder.conflictMetadataList
    public val destinationCommitId: String? = builder.destinationCommitId
    /**
     * Unlike the other fields this one is non-null; it copies the builder's value, which starts as
     * false.
     */
    public val mergeable: Boolean = builder.mergeable
    public val nextToken: String? = builder.nextToken
    public val sourceCommitId: String? = builder.sourceCommitId

    @SdkDsl
    public class Builder internal constructor() {
        public var baseCommitId: String? = null
        public var conflictMetadataList: List<ConflictMetadata>? = null
        public var destinationCommitId: String? = null
        /**
         * If nothing sets it, build() yields mergeable = false rather than null.
         */
        public var mergeable: Boolean = false
        public var nextToken: String? = null
        public var sourceCommitId: String? = null

        internal fun build(): GetMergeConflictsResponse = GetMergeConflictsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
