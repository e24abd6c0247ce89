/*
 * Models the pull-request event types as a closed set of singletons plus SdkUnknown, so a wire
 * string that the code does not list still parses instead of failing. fromValue turns a wire
 * string into a case, value turns a case back into that string, and values() lists the known
 * cases. toString gives the Kotlin case name, not the wire string.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class PullRequestEventType {
    /**
     * The exact wire string; for a known case, fromValue(value) returns that same object, so value
     * round-trips.
     */
    public abstract val value: String

    public object PullRequestApprovalRuleCreated : PullRequestEventType() {
        override val value: String = "PULL_REQUEST_APPROVAL_RULE_CREATED"

        override fun toString(): String = "PullRequestApprovalRuleCreated"
    }

    public object PullRequestApprovalRuleDeleted : PullRequestEventType() {
        override val value: String = "PULL_REQUEST_APPROVAL_RULE_DELETED"

        override fun toString(): String = "PullRequestApprovalRuleDeleted"
    }

    public object PullRequestApprovalRuleOverridden : PullRequestEventType() {
        override val value: String = "PULL_REQUEST_APPROVAL_RULE_OVERRIDDEN"

        override fun toString(): String = "PullRequestApprovalRuleOverridden"
    }

    public object PullRequestApprovalRuleUpdated : PullRequestEventType() {
        override val value: String = "PULL_REQUEST_APPROVAL_RULE_UPDATED"

        override fun toString(): String = "PullRequestApprovalRuleUpdated"
    }

    public object PullRequestApprovalStateChanged : PullRequestEventType() {
        override val value: String = "PULL_REQUEST_APPROVAL_STATE_CHANGED"

        override fun toString(): String = "PullRequestApprovalStateChanged"
    }

    public object PullRequestCreated : PullRequestEventType() {
        override val value: String = "PULL_REQUEST_CREATED"

        override fun toString(): String = "PullRequestCreated"
    }

    public object PullRequestMergeStateChanged : PullRequestEventType() {
        override val value: String = "PULL_REQUEST_MERGE_STATE_CHANGED"

        override fun toString(): String = "PullRequestMergeStateChanged"
    }

    public object PullRequestSourceReferenceUpdated : PullRequestEventType() {
        override val value: String = "PULL_REQUEST_SOURCE_REFERENCE_UPDATED"

        override fun toString(): String = "PullRequestSourceReferenceUpdated"
    }

    public object PullRequestStatusChanged : PullRequestEventType() {
        override val value: String = "PULL_REQUEST_STATUS_CHANGED"

        override fun toString(): String = "PullRequestStatusChanged"
    }

    /**
     * Carries any string that fromValue does not match. Because it is a data class, two SdkUnknown
     * instances with the same value are equal, while the known cases compare as single objects.
     */
    public data class SdkUnknown(override val value: String) : PullRequestEventType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matches by exact, case-sensitive equality: "PULL_REQUEST_CREATED" gives
         * PullRequestCreated, while "pull_request_created" or an empty string falls to else and
         * gives SdkUnknown with that string kept.
         */
        public fun fromValue(value: String): PullRequestEventType = when (value) {
            "PULL_REQUEST_APPROVAL_RULE_CREATED" -> PullRequestApprovalRuleCreated
            "PULL_REQUEST_APPROVAL_RULE_DELETED" -> PullRequestApprovalRuleDeleted
            "PULL_REQUEST_APPROVAL_RULE_OVERRIDDEN" -> PullRequestApprovalRuleOverridden
            "PULL_REQUEST_APPROVAL_RULE_UPDATED" -> PullRequestApprovalRuleUpdated
            "PULL_REQUEST_APPROVAL_STATE_CHANGED" -> PullRequestApprovalStateChanged
            "PULL_REQUEST_CREATED" -> PullRequestCreated
            "PULL_REQUEST_MERGE_STATE_CHANGED" -> PullRequestMergeStateChanged
            "PULL_REQUEST_SOURCE_REFERENCE_UPDATED" -> PullRequestSourceReferenceUpdated
            "PULL_REQUEST_STATUS_CHANGED" -> PullRequestStatusChanged
            else -> SdkUnknown(value)
        }

        /**
         * Returns the nine known cases in declaration order. SdkUnknown is never in the list, so
         * iterating values() cannot cover every value that fromValue may return.
         */
        public fun values(): List<PullRequestEventType> = values

        /**
         * Built by lazy on first access and then reused, so each call to values() gets the same
         * list instance.
         */
        private val values: List<PullRequestEventType> by lazy {
            listOf(
                PullRequestApprovalRuleCreated,
                PullRequestApprovalRuleDeleted,
                PullRequestApprovalRuleOverridden,
                PullRequestApprovalRuleUpdated,
                PullRequestApprovalStateChanged,
                PullRequestCreated,
                PullRequestMergeStateChanged,
                PullRequestSourceReferenceUpdated,
                PullRequestStatusChanged,
            )
        }
    }
}
