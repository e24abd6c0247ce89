/*
 * Request input holding a template's content, description and name, all nullable strings. Callers
 * create it with the companion invoke, which gives their block a new Builder and then calls the
 * internal build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateApprovalRuleTemplateRequest private constructor(builder: Builder) {
    public val approvalRuleTemplateContent: String? = builder.approvalRuleTemplateContent
    public val approvalRuleTemplateDescription: String? = builder.approvalRuleTemplateDescription
    public val approvalRuleTemplateName: String? = builder.approvalRuleTemplateName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateApprovalRuleTemplateRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var approvalRuleTemplateContent: String? = null
        public var approvalRuleTemplateDescription: String? = null
        public var approvalRuleTemplateName: String? = null

        /**
         * build() is internal, so from outside the module only invoke produces an instance.
         */
        internal fun build(): CreateApprovalRuleTemplateRequest = CreateApprovalRuleTemplateRequest(this)
    }
}
