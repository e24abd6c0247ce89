/*
 * Response wrapping an optional RepositoryMetadata. Its Builder's constructor and build() are
 * internal, so only this module can create instances.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetRepositoryResponse private constructor(builder: Builder) {
    public val repositoryMetadata: RepositoryMetadata? = builder.repositoryMetadata

    @SdkDsl
    public class Builder internal constructor() {
        public var repositoryMetadata: RepositoryMetadata? = null

        internal fun build(): GetRepositoryResponse = GetRepositoryResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
