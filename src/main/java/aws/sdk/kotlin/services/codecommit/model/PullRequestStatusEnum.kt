/*
 * Maps the pull-request status wire strings to Closed and Open. SdkUnknown keeps any other string,
 * so parsing never fails on an unlisted status.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class PullRequestStatusEnum {
    public abstract val value: String

    public object Closed : PullRequestStatusEnum() {
        override val value: String = "CLOSED"

        override fun toString(): String = "Closed"
    }

    public object Open : PullRequestStatusEnum() {
        override val value: String = "OPEN"

        override fun toString(): String = "Open"
    }

    public data class SdkUnknown(override val value: String) : PullRequestStatusEnum() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Exact match only: "OPEN" gives Open, but "Open" gives SdkUnknown("Open").
         */
        public fun fromValue(value: String): PullRequestStatusEnum = when (value) {
            "CLOSED" -> Closed
            "OPEN" -> Open
            else -> SdkUnknown(value)
        }

        public fun values(): List<PullRequestStatusEnum> = values

        /**
         * Lists only Closed and Open and is built once, on first use; SdkUnknown is never
         * included.
         */
        private val values: List<PullRequestStatusEnum> by lazy {
            listOf(
                Closed,
                Open,
            )
        }
    }
}
