/*
 * Holds the result of a batch commit lookup: the commits that were found and the per-item errors.
 * A Builder is filled with both lists, and module code then calls build() to produce this object.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchGetCommitsResponse private constructor(builder: Builder) {
    public val commits: List<Commit>? = builder.commits
    public val errors: List<BatchGetCommitsError>? = builder.errors

    @SdkDsl
    public class Builder {
        public var commits: List<Commit>? = null
        public var errors: List<BatchGetCommitsError>? = null

        internal fun build(): BatchGetCommitsResponse = BatchGetCommitsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
