/*
 * Result carrying the ID of the deleted repository; its builder's constructor is internal, so only
 * code in this module can create and fill one.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteRepositoryResponse private constructor(builder: Builder) {
    public val repositoryId: String? = builder.repositoryId

    @SdkDsl
    public class Builder internal constructor() {
        public var repositoryId: String? = null

        internal fun build(): DeleteRepositoryResponse = DeleteRepositoryResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
