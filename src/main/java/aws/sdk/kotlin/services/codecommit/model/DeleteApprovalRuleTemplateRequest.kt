/*
 * Request carrying the name of the approval rule template to delete, read-only once built.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteApprovalRuleTemplateRequest private constructor(builder: Builder) {
    public val approvalRuleTemplateName: String? = builder.approvalRuleTemplateName

    public companion object {
        /**
         * Applies the block to a fresh public builder, then builds, so
         * DeleteApprovalRuleTemplateRequest { } yields a request whose name is null.
         */
        public operator fun invoke(block: Builder.() -> Unit): DeleteApprovalRuleTemplateRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var approvalRuleTemplateName: String? = null

        internal fun build(): DeleteApprovalRuleTemplateRequest = DeleteApprovalRuleTemplateRequest(this)
    }
}
