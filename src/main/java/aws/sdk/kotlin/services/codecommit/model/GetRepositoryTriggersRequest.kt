/*
 * Request carrying one optional repository name. Outside this module it can be created only
 * through the companion invoke, which runs the block and calls the internal build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetRepositoryTriggersRequest private constructor(builder: Builder) {
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetRepositoryTriggersRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var repositoryName: String? = null

        internal fun build(): GetRepositoryTriggersRequest = GetRepositoryTriggersRequest(this)
    }
}
