/*
 * Maps merge-option wire strings to three singleton objects, plus SdkUnknown, which keeps any
 * string that matches none of them. Because of this, fromValue(x).value always gives back x. Known
 * options compare by identity, and SdkUnknown instances compare by their string.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class MergeOptionTypeEnum {
    public abstract val value: String

    public object FastForwardMerge : MergeOptionTypeEnum() {
        override val value: String = "FAST_FORWARD_MERGE"

        /**
         * Gives the Kotlin-style name, not the wire string. Code that needs the service value must
         * read value instead.
         */
        override fun toString(): String = "FastForwardMerge"
    }

    public object SquashMerge : MergeOptionTypeEnum() {
        override val value: String = "SQUASH_MERGE"

        override fun toString(): String = "SquashMerge"
    }

    public object ThreeWayMerge : MergeOptionTypeEnum() {
        override val value: String = "THREE_WAY_MERGE"

        override fun toString(): String = "ThreeWayMerge"
    }

    public data class SdkUnknown(override val value: String) : MergeOptionTypeEnum() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "SQUASH_MERGE" returns SquashMerge, while
         * "squash_merge" returns SdkUnknown("squash_merge").
         */
        public fun fromValue(value: String): MergeOptionTypeEnum = when (value) {
            "FAST_FORWARD_MERGE" -> FastForwardMerge
            "SQUASH_MERGE" -> SquashMerge
            "THREE_WAY_MERGE" -> ThreeWayMerge
            else -> SdkUnknown(value)
        }

        public fun values(): List<MergeOptionTypeEnum> = values

        /**
         * Lists only the three known objects, never SdkUnknown, in declaration order. The list is
         * created on first access and then reused.
         */
        private val values: List<MergeOptionTypeEnum> by lazy {
            listOf(
                FastForwardMerge,
                SquashMerge,
                ThreeWayMerge,
            )
        }
    }
}
