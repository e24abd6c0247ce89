/*
 * Pairs a repository name with an error code and message, as listed in the errors of the batch
 * disassociation response.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchDisassociateApprovalRuleTemplateFromRepositoriesError private constructor(builder: Builder) {
    public val errorCode: String? = builder.errorCode
    public val errorMessage: String? = builder.errorMessage
    /**
     * Names the repository the error belongs to; may be null like the other two fields.
     */
    public val repositoryName: String? = builder.repositoryName

    @SdkDsl
    public class Builder {
        public var errorCode: String? = null
        public var errorMessage: String? = null
        public var repositoryName: String? = null

        internal fun build(): BatchDisassociateApprovalRuleTemplateFromRepositoriesError = BatchDisassociateApprovalRuleTemplateFromRepositoriesError(this)

        /**
         * Returns the same builder without filling any missing field.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
