/*
 * Carries the repository name and commit IDs for one batch commit lookup, built through the
 * companion's invoke.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchGetCommitsRequest private constructor(builder: Builder) {
    public val commitIds: List<String>? = builder.commitIds
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): BatchGetCommitsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var commitIds: List<String>? = null
        public var repositoryName: String? = null

        /**
         * This builder has no correctErrors step, so whatever the block set, nulls included, goes
         * straight into the request.
         */
        internal fun build(): BatchGetCommitsRequest = BatchGetCommitsRequest(this)
    }
}
