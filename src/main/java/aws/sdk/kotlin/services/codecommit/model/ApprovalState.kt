/*
 * Models an approval state as a closed set of known values plus a catch-all that keeps any
 * unrecognized string.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class ApprovalState {
    public abstract val value: String

    public object Approve : ApprovalState() {
        override val value: String = "APPROVE"

        override fun toString(): String = "Approve"
    }

    public object Revoke : ApprovalState() {
        override val value: String = "REVOKE"

        override fun toString(): String = "Revoke"
    }

    public data class SdkUnknown(override val value: String) : ApprovalState() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: APPROVE gives Approve, while approve gives
         * SdkUnknown(approve).
         */
        public fun fromValue(value: String): ApprovalState = when (value) {
            "APPROVE" -> Approve
            "REVOKE" -> Revoke
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the known states and never SdkUnknown; the list is built lazily on first use.
         */
        public fun values(): List<ApprovalState> = values

        private val values: List<ApprovalState> by lazy {
            listOf(
                Approve,
                Revoke,
            )
        }
    }
}
