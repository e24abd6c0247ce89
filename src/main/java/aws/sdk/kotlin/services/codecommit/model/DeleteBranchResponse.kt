/*
 * Result wrapping the BranchInfo of the deleted branch, or null when the builder never set it; the
 * reference is stored as given.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteBranchResponse private constructor(builder: Builder) {
    public val deletedBranch: BranchInfo? = builder.deletedBranch

    @SdkDsl
    public class Builder {
        public var deletedBranch: BranchInfo? = null

        internal fun build(): DeleteBranchResponse = DeleteBranchResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
