/*
 * Holds the approval rule template from the response, or null if it is absent. Module code fills
 * the Builder and calls build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateApprovalRuleTemplateResponse private constructor(builder: Builder) {
    public val approvalRuleTemplate: ApprovalRuleTemplate? = builder.approvalRuleTemplate

    @SdkDsl
    public class Builder {
        public var approvalRuleTemplate: ApprovalRuleTemplate? = null

        internal fun build(): CreateApprovalRuleTemplateResponse = CreateApprovalRuleTemplateResponse(this)

        /**
         * Returns this builder without changing it.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
