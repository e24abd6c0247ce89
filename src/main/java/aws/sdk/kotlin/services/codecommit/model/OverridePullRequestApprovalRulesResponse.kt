package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Represents a response that has no fields at all. Its builder can be constructed from anywhere,
 * but build and correctErrors are internal, and correctErrors returns the builder unchanged.
 */
public class OverridePullRequestApprovalRulesResponse private constructor(builder: Builder) {
    @SdkDsl
    public class Builder {
        internal fun build(): OverridePullRequestApprovalRulesResponse = OverridePullRequestApprovalRulesResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
