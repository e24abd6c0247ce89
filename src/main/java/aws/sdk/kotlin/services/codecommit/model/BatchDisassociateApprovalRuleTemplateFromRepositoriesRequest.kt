/*
 * Carries the input of one batch disassociation call: a template name and the repository names it
 * applies to, both optional.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest private constructor(builder: Builder) {
    public val approvalRuleTemplateName: String? = builder.approvalRuleTemplateName
    public val repositoryNames: List<String>? = builder.repositoryNames

    public companion object {
        /**
         * Lets callers write the type name followed by a block: a fresh Builder is configured by
         * that block and built at once.
         */
        public operator fun invoke(block: Builder.() -> Unit): BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var approvalRuleTemplateName: String? = null
        public var repositoryNames: List<String>? = null

        internal fun build(): BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest = BatchDisassociateApprovalRuleTemplateFromRepositoriesRequest(this)
    }
}
