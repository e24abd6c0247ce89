/*
 * Request naming a branch and its repository; both values are optional here, so nothing in this
 * class rejects a missing name.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteBranchRequest private constructor(builder: Builder) {
    public val branchName: String? = builder.branchName
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        /**
         * Example: DeleteBranchRequest { branchName = "dev" } yields a request whose
         * repositoryName is null.
         */
        public operator fun invoke(block: Builder.() -> Unit): DeleteBranchRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var branchName: String? = null
        public var repositoryName: String? = null

        internal fun build(): DeleteBranchRequest = DeleteBranchRequest(this)
    }
}
