/*
 * Holds one approval rule template as read-only values taken from a builder; any field the builder
 * leaves unset is null in the result.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import java.time.Instant

public class ApprovalRuleTemplate private constructor(builder: Builder) {
    public val approvalRuleTemplateContent: String? = builder.approvalRuleTemplateContent
    public val approvalRuleTemplateDescription: String? = builder.approvalRuleTemplateDescription
    public val approvalRuleTemplateId: String? = builder.approvalRuleTemplateId
    public val approvalRuleTemplateName: String? = builder.approvalRuleTemplateName
    public val creationDate: Instant? = builder.creationDate
    public val lastModifiedDate: Instant? = builder.lastModifiedDate
    public val lastModifiedUser: String? = builder.lastModifiedUser
    /**
     * Stored as the string received; nothing here derives it from approvalRuleTemplateContent or
     * verifies it.
     */
    public val ruleContentSha256: String? = builder.ruleContentSha256

    @SdkDsl
    public class Builder {
        public var approvalRuleTemplateContent: String? = null
        public var approvalRuleTemplateDescription: String? = null
        public var approvalRuleTemplateId: String? = null
        public var approvalRuleTemplateName: String? = null
        /**
         * Dates are java.time.Instant values, so they mark points in time with no time zone of
         * their own.
         */
        public var creationDate: Instant? = null
        public var lastModifiedDate: Instant? = null
        public var lastModifiedUser: String? = null
        public var ruleContentSha256: String? = null

        internal fun build(): ApprovalRuleTemplate = ApprovalRuleTemplate(this)

        /**
         * Returns the same builder untouched; missing fields are not filled in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
