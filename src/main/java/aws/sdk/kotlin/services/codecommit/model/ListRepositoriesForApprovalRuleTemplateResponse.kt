/*
 * Read-only result holding a nullable nextToken and a nullable list of repository names, copied
 * from the Builder at build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListRepositoriesForApprovalRuleTemplateResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val repositoryNames: List<String>? = builder.repositoryNames

    @SdkDsl
    public class Builder {
        public var nextToken: String? = null
        public var repositoryNames: List<String>? = null

        internal fun build(): ListRepositoriesForApprovalRuleTemplateResponse = ListRepositoriesForApprovalRuleTemplateResponse(this)

        /**
         * Returns the builder unchanged; nothing is filled in or validated.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
