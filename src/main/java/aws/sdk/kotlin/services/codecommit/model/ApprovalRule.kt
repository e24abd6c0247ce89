/*
 * Holds one approval rule as read-only values copied from a builder; every field is optional and
 * stays null when the builder leaves it unset.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import java.time.Instant

public class ApprovalRule private constructor(builder: Builder) {
    public val approvalRuleId: String? = builder.approvalRuleId
    public val approvalRuleName: String? = builder.approvalRuleName
    public val approvalRuleContent: String? = builder.approvalRuleContent
    /**
     * Kept as the string received; nothing here computes the hash or checks it against
     * approvalRuleContent.
     */
    public val ruleContentSha256: String? = builder.ruleContentSha256
    public val lastModifiedDate: Instant? = builder.lastModifiedDate
    public val creationDate: Instant? = builder.creationDate
    public val lastModifiedUser: String? = builder.lastModifiedUser

    @SdkDsl
    public class Builder {
        public var approvalRuleId: String? = null
        public var approvalRuleName: String? = null
        public var approvalRuleContent: String? = null
        public var ruleContentSha256: String? = null
        public var lastModifiedDate: Instant? = null
        public var creationDate: Instant? = null
        public var lastModifiedUser: String? = null

        internal fun build(): ApprovalRule = ApprovalRule(this)

        /**
         * Returns the builder as is, so unset fields are not given defaults before build.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
