/*
 * Pairs a trigger string with a failure message in an immutable value built from a Builder; both
 * can be null.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RepositoryTriggerExecutionFailure private constructor(builder: Builder) {
    public val failureMessage: String? = builder.failureMessage
    public val trigger: String? = builder.trigger

    @SdkDsl
    public class Builder {
        public var failureMessage: String? = null
        public var trigger: String? = null

        internal fun build(): RepositoryTriggerExecutionFailure = RepositoryTriggerExecutionFailure(this)
    }
}
