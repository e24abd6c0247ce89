/*
 * Describes one failed item in a batch repository lookup: an error code, a message, and the
 * repository's id and name. Only module code can create this Builder or call build() on it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchGetRepositoriesError private constructor(builder: Builder) {
    public val errorCode: BatchGetRepositoriesErrorCodeEnum? = builder.errorCode
    public val errorMessage: String? = builder.errorMessage
    public val repositoryId: String? = builder.repositoryId
    public val repositoryName: String? = builder.repositoryName

    @SdkDsl
    public class Builder internal constructor() {
        public var errorCode: BatchGetRepositoriesErrorCodeEnum? = null
        public var errorMessage: String? = null
        public var repositoryId: String? = null
        public var repositoryName: String? = null

        internal fun build(): BatchGetRepositoriesError = BatchGetRepositoriesError(this)

        /**
         * Returns this same builder with no field changed.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
