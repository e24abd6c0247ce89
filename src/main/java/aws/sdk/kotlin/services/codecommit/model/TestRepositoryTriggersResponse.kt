/*
 * Result of testing repository triggers, split into failed executions and successful execution
 * strings; it has no public factory, so only the internal Builder creates it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class TestRepositoryTriggersResponse private constructor(builder: Builder) {
    public val failedExecutions: List<RepositoryTriggerExecutionFailure>? = builder.failedExecutions
    public val successfulExecutions: List<String>? = builder.successfulExecutions

    @SdkDsl
    public class Builder {
        public var failedExecutions: List<RepositoryTriggerExecutionFailure>? = null
        public var successfulExecutions: List<String>? = null

        internal fun build(): TestRepositoryTriggersResponse = TestRepositoryTriggersResponse(this)

        /**
         * Returns this as is; either list may still be null.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
