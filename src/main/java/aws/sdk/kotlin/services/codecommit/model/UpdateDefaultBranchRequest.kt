/*
 * Request naming a repository and the branch to become its default; both fields are nullable and
 * set in the block passed to the companion invoke.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateDefaultBranchRequest private constructor(builder: Builder) {
    public val defaultBranchName: String? = builder.defaultBranchName
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateDefaultBranchRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var defaultBranchName: String? = null
        public var repositoryName: String? = null

        /**
         * Called by invoke; build() is internal, so outside code goes through invoke.
         */
        internal fun build(): UpdateDefaultBranchRequest = UpdateDefaultBranchRequest(this)
    }
}
