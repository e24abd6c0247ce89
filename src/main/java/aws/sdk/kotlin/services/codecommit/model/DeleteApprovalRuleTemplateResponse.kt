/*
 * Result holding the identifier of the deleted approval rule template, copied once from its
 * builder into a read-only property.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteApprovalRuleTemplateResponse private constructor(builder: Builder) {
    public val approvalRuleTemplateId: String? = builder.approvalRuleTemplateId

    @SdkDsl
    public class Builder {
        public var approvalRuleTemplateId: String? = null

        internal fun build(): DeleteApprovalRuleTemplateResponse = DeleteApprovalRuleTemplateResponse(this)

        /**
         * Returns the same builder untouched, so a null identifier stays null after build.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
