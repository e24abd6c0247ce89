package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Immutable view of the builder's values. Every field is nullable and nothing is checked when
 * building, so a missing ID or status is kept as null.
 */
public class OverridePullRequestApprovalRulesRequest private constructor(builder: Builder) {

    /**
     * Whether you want to set aside approval rule requirements for the pull request (OVERRIDE) or revoke a previous override and apply approval rule requirements (REVOKE).
     */
    public val overrideStatus: aws.sdk.kotlin.services.codecommit.model.OverrideStatus? = builder.overrideStatus
    /**
     * The system-generated ID of the pull request that you want to override.
     */
    public val pullRequestId: kotlin.String? = builder.pullRequestId
    /**
     * The system-generated ID of the most recent revision of the pull request.
     */
    public val revisionId: kotlin.String? = builder.revisionId

    public companion object {
        /**
         * Lets callers write OverridePullRequestApprovalRulesRequest { pullRequestId = ... }
         * without touching the builder directly.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): aws.sdk.kotlin.services.codecommit.model.OverridePullRequestApprovalRulesRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("OverridePullRequestApprovalRulesRequest(")
        append("overrideStatus=$overrideStatus,")
        append("pullRequestId=$pullRequestId,")
        append("revisionId=$revisionId")
        append(")")
    }

    /**
     * Each null field contributes 0, and field order changes the result. For example, only
     * revisionId = "a" gives 97, while only pullRequestId = "a" gives 31 * 97 = 3007.
     */
    override fun hashCode(): Int {
        var result = overrideStatus?.hashCode() ?: 0
        result = 31 * result + (pullRequestId?.hashCode() ?: 0)
        result = 31 * result + (revisionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same three fields that feed hashCode, so equal requests always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as OverridePullRequestApprovalRulesRequest

        if (overrideStatus != other.overrideStatus) return false
        if (pullRequestId != other.pullRequestId) return false
        if (revisionId != other.revisionId) return false

        return true
    }

    /**
     * Fields not reassigned in the block keep this request's values.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): aws.sdk.kotlin.services.codecommit.model.OverridePullRequestApprovalRulesRequest = aws.sdk.kotlin.services.codecommit.model.OverridePullRequestApprovalRulesRequest.Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Whether you want to set aside approval rule requirements for the pull request (OVERRIDE) or revoke a previous override and apply approval rule requirements (REVOKE).
         */
        public var overrideStatus: aws.sdk.kotlin.services.codecommit.model.OverrideStatus? = null
        /**
         * The system-generated ID of the pull request that you want to override.
         */
        public var pullRequestId: kotlin.String? = null
        /**
         * The system-generated ID of the most recent revision of the pull request.
         */
        public var revisionId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: OverridePullRequestApprovalRulesRequest): this() {
            this.overrideStatus = x.overrideStatus
            this.pullRequestId = x.pullRequestId
            this.revisionId = x.revisionId
        }

        @PublishedApi
        internal fun build(): OverridePullRequestApprovalRulesRequest = OverridePullRequestApprovalRulesRequest(this)

        internal fun correctErrors(): Builder = apply {

        }

    }

}
