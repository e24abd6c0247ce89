/*
 * Pairs a branch name with a commit id, both nullable. They are set on the Builder, and module
 * code turns them into this object.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BranchInfo private constructor(builder: Builder) {
    public val branchName: String? = builder.branchName
    public val commitId: String? = builder.commitId

    @SdkDsl
    public class Builder {
        public var branchName: String? = null
        public var commitId: String? = null

        internal fun build(): BranchInfo = BranchInfo(this)
    }
}
