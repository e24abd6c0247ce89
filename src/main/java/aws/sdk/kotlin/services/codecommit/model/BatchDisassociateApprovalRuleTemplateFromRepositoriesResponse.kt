/*
 * Holds the result of a batch disassociation: the repository names reported as disassociated and a
 * list of per-repository errors, either possibly null.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse private constructor(builder: Builder) {
    public val disassociatedRepositoryNames: List<String>? = builder.disassociatedRepositoryNames
    public val errors: List<BatchDisassociateApprovalRuleTemplateFromRepositoriesError>? = builder.errors

    @SdkDsl
    public class Builder {
        public var disassociatedRepositoryNames: List<String>? = null
        /**
         * Each entry pairs a repository name with an error code and message.
         */
        public var errors: List<BatchDisassociateApprovalRuleTemplateFromRepositoriesError>? = null

        internal fun build(): BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse = BatchDisassociateApprovalRuleTemplateFromRepositoriesResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
