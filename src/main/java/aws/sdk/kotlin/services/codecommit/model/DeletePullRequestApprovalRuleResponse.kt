/*
 * Result carrying the ID of the removed approval rule; correctErrors returns the builder
 * unchanged, so build copies exactly what was set, including null.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeletePullRequestApprovalRuleResponse private constructor(builder: Builder) {
    public val approvalRuleId: String? = builder.approvalRuleId

    @SdkDsl
    public class Builder {
        public var approvalRuleId: String? = null

        internal fun build(): DeletePullRequestApprovalRuleResponse = DeletePullRequestApprovalRuleResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
