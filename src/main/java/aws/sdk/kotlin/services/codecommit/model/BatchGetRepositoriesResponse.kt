/*
 * Holds the result of a batch repository lookup in three lists: metadata for found repositories,
 * names reported as not found, and per-item errors. Only module code can create this Builder and
 * build it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchGetRepositoriesResponse private constructor(builder: Builder) {
    public val errors: List<BatchGetRepositoriesError>? = builder.errors
    public val repositories: List<RepositoryMetadata>? = builder.repositories
    public val repositoriesNotFound: List<String>? = builder.repositoriesNotFound

    @SdkDsl
    public class Builder internal constructor() {
        public var errors: List<BatchGetRepositoriesError>? = null
        public var repositories: List<RepositoryMetadata>? = null
        public var repositoriesNotFound: List<String>? = null

        internal fun build(): BatchGetRepositoriesResponse = BatchGetRepositoriesResponse(this)

        /**
         * Returns the builder as is, with no field changed.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
