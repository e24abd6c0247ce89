/*
 * Carries the two identifiers returned by a squash merge of branches, commitId and treeId, both
 * nullable. Only code in this module can create its builder or call build.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MergeBranchesBySquashResponse private constructor(builder: Builder) {
    public val commitId: String? = builder.commitId
    public val treeId: String? = builder.treeId

    @SdkDsl
    public class Builder internal constructor() {
        public var commitId: String? = null
        public var treeId: String? = null

        internal fun build(): MergeBranchesBySquashResponse = MergeBranchesBySquashResponse(this)
    }
}
