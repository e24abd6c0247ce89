/*
 * Describes a pull request: identity, title and description, activity and creation times, status,
 * author, targets, token, revision and approval rules. The values are read once from a Builder
 * into read-only properties, but the two lists are held by reference. Every field may be null, and
 * the builder's constructor is public while build stays internal.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import java.time.Instant

public class PullRequest private constructor(builder: Builder) {
    public val pullRequestId: String? = builder.pullRequestId
    public val title: String? = builder.title
    public val description: String? = builder.description
    /**
     * Uses java.time.Instant, a point on the UTC timeline with no time zone attached; null means
     * no time was set.
     */
    public val lastActivityDate: Instant? = builder.lastActivityDate
    public val creationDate: Instant? = builder.creationDate
    public val pullRequestStatus: PullRequestStatusEnum? = builder.pullRequestStatus
    public val authorArn: String? = builder.authorArn
    /**
     * Refers to the same list object that was set on the builder, and nothing here copies it, so
     * if a mutable list is passed and later changed, the change shows through this property.
     */
    public val pullRequestTargets: List<PullRequestTarget>? = builder.pullRequestTargets
    public val clientRequestToken: String? = builder.clientRequestToken
    public val revisionId: String? = builder.revisionId
    /**
     * Also held by reference, like pullRequestTargets; null and an empty list remain distinct
     * values.
     */
    public val approvalRules: List<ApprovalRule>? = builder.approvalRules

    @SdkDsl
    public class Builder {
        public var pullRequestId: String? = null
        public var title: String? = null
        public var description: String? = null
        public var lastActivityDate: Instant? = null
        public var creationDate: Instant? = null
        public var pullRequestStatus: PullRequestStatusEnum? = null
        public var authorArn: String? = null
        public var pullRequestTargets: List<PullRequestTarget>? = null
        public var clientRequestToken: String? = null
        public var revisionId: String? = null
        public var approvalRules: List<ApprovalRule>? = null

        internal fun build(): PullRequest = PullRequest(this)

        /**
         * Returns the builder as is; it neither fills defaults nor replaces null lists with empty
         * ones.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
