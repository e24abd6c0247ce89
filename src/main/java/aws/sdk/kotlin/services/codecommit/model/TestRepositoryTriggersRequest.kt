/*
 * Input for testing repository triggers: a repository name and a list of triggers, built by
 * applying a DSL block to a new Builder in the companion invoke.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class TestRepositoryTriggersRequest private constructor(builder: Builder) {
    public val repositoryName: String? = builder.repositoryName
    public val triggers: List<RepositoryTrigger>? = builder.triggers

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): TestRepositoryTriggersRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var repositoryName: String? = null
        /**
         * An empty list stays empty and an unset one stays null; nothing is defaulted here.
         */
        public var triggers: List<RepositoryTrigger>? = null

        internal fun build(): TestRepositoryTriggersRequest = TestRepositoryTriggersRequest(this)
    }
}
