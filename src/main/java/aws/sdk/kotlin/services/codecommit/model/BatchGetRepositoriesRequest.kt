/*
 * Carries the repository names for a batch repository lookup. Callers build it through the
 * companion invoke, which runs their block on a fresh Builder and then builds.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchGetRepositoriesRequest private constructor(builder: Builder) {
    public val repositoryNames: List<String>? = builder.repositoryNames

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): BatchGetRepositoriesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var repositoryNames: List<String>? = null

        internal fun build(): BatchGetRepositoriesRequest = BatchGetRepositoriesRequest(this)
    }
}
