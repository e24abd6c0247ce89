/*
 * Request object holding an approval rule template name, a maxResults limit and a nextToken, all
 * nullable, built by applying a block to a Builder through the companion invoke.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListRepositoriesForApprovalRuleTemplateRequest private constructor(builder: Builder) {
    public val approvalRuleTemplateName: String? = builder.approvalRuleTemplateName
    /**
     * Int? with no range check here; any value, including zero or negative, passes through build()
     * unchanged.
     */
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListRepositoriesForApprovalRuleTemplateRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var approvalRuleTemplateName: String? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        internal fun build(): ListRepositoriesForApprovalRuleTemplateRequest = ListRepositoriesForApprovalRuleTemplateRequest(this)
    }
}
