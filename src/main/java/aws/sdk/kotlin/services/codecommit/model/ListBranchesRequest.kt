/*
 * Request object with a nullable nextToken and repositoryName, created by passing a configuration
 * block to the companion invoke.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListBranchesRequest private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        /**
         * Creates a Builder, applies the block, then builds; for example ListBranchesRequest {
         * repositoryName = "r" } yields a request whose nextToken is null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ListBranchesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var nextToken: String? = null
        public var repositoryName: String? = null

        internal fun build(): ListBranchesRequest = ListBranchesRequest(this)
    }
}
