/*
 * Request naming a pull request and one of its approval rules to delete.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeletePullRequestApprovalRuleRequest private constructor(builder: Builder) {
    public val pullRequestId: String? = builder.pullRequestId
    public val approvalRuleName: String? = builder.approvalRuleName

    public companion object {
        /**
         * The block runs on a new builder before build, so DeletePullRequestApprovalRuleRequest {
         * pullRequestId = "1" } produces a request whose approvalRuleName is null.
         */
        public operator fun invoke(block: Builder.() -> Unit): DeletePullRequestApprovalRuleRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var pullRequestId: String? = null
        public var approvalRuleName: String? = null

        internal fun build(): DeletePullRequestApprovalRuleRequest = DeletePullRequestApprovalRuleRequest(this)
    }
}
