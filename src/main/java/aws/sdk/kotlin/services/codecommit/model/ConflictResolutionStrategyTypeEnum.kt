/*
 * Maps four wire strings for conflict handling to singleton objects and uses SdkUnknown for any
 * other string. value holds the uppercase wire form and toString the object name. values() returns
 * the four known objects from a shared, lazily built list.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class ConflictResolutionStrategyTypeEnum {
    public abstract val value: String

    public object AcceptDestination : ConflictResolutionStrategyTypeEnum() {
        override val value: String = "ACCEPT_DESTINATION"

        override fun toString(): String = "AcceptDestination"
    }

    public object AcceptSource : ConflictResolutionStrategyTypeEnum() {
        override val value: String = "ACCEPT_SOURCE"

        override fun toString(): String = "AcceptSource"
    }

    public object Automerge : ConflictResolutionStrategyTypeEnum() {
        override val value: String = "AUTOMERGE"

        override fun toString(): String = "Automerge"
    }

    public object None : ConflictResolutionStrategyTypeEnum() {
        override val value: String = "NONE"

        override fun toString(): String = "None"
    }

    public data class SdkUnknown(override val value: String) : ConflictResolutionStrategyTypeEnum() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * The match is exact and case-sensitive: fromValue("AUTOMERGE") returns Automerge, but
         * fromValue("Automerge") returns SdkUnknown("Automerge"), because the toString form is not
         * a wire value.
         */
        public fun fromValue(value: String): ConflictResolutionStrategyTypeEnum = when (value) {
            "ACCEPT_DESTINATION" -> AcceptDestination
            "ACCEPT_SOURCE" -> AcceptSource
            "AUTOMERGE" -> Automerge
            "NONE" -> None
            else -> SdkUnknown(value)
        }

        public fun values(): List<ConflictResolutionStrategyTypeEnum> = values

        /**
         * Initialized on first use and reused after that. SdkUnknown is never in it.
         */
        private val values: List<ConflictResolutionStrategyTypeEnum> by lazy {
            listOf(
                AcceptDestination,
                AcceptSource,
                Automerge,
                None,
            )
        }
    }
}
