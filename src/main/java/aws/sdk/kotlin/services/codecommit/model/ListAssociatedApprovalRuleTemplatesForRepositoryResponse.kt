/*
 * Read-only result holding a list of approval rule template names and a nextToken, both nullable,
 * copied from the Builder when build() runs.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListAssociatedApprovalRuleTemplatesForRepositoryResponse private constructor(builder: Builder) {
    public val approvalRuleTemplateNames: List<String>? = builder.approvalRuleTemplateNames
    public val nextToken: String? = builder.nextToken

    @SdkDsl
    public class Builder {
        public var approvalRuleTemplateNames: List<String>? = null
        public var nextToken: String? = null

        internal fun build(): ListAssociatedApprovalRuleTemplatesForRepositoryResponse = ListAssociatedApprovalRuleTemplatesForRepositoryResponse(this)

        /**
         * Returns the builder unchanged; a null list is not replaced by an empty one.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
