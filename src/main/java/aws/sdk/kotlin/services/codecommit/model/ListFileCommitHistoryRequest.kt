/*
 * Request object carrying a commit specifier, file path, maxResults, nextToken and repository
 * name, all nullable and set through a Builder block passed to the companion invoke.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListFileCommitHistoryRequest private constructor(builder: Builder) {
    public val commitSpecifier: String? = builder.commitSpecifier
    public val filePath: String? = builder.filePath
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        /**
         * Applies the block to a fresh Builder and builds; fields the block leaves alone, such as
         * maxResults, stay null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ListFileCommitHistoryRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var commitSpecifier: String? = null
        public var filePath: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var repositoryName: String? = null

        internal fun build(): ListFileCommitHistoryRequest = ListFileCommitHistoryRequest(this)
    }
}
