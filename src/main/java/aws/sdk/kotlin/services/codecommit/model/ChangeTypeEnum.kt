/*
 * Maps the strings A, D and M to singleton objects. Any other string goes to SdkUnknown, so
 * parsing never fails.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class ChangeTypeEnum {
    public abstract val value: String

    public object A : ChangeTypeEnum() {
        override val value: String = "A"

        override fun toString(): String = "A"
    }

    public object D : ChangeTypeEnum() {
        override val value: String = "D"

        override fun toString(): String = "D"
    }

    public object M : ChangeTypeEnum() {
        override val value: String = "M"

        override fun toString(): String = "M"
    }

    public data class SdkUnknown(override val value: String) : ChangeTypeEnum() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * The match is exact and case-sensitive: fromValue("a") returns SdkUnknown("a"), not A.
         */
        public fun fromValue(value: String): ChangeTypeEnum = when (value) {
            "A" -> A
            "D" -> D
            "M" -> M
            else -> SdkUnknown(value)
        }

        /**
         * Builds a new three-item list on each call, without SdkUnknown.
         */
        public fun values(): List<ChangeTypeEnum> = listOf(A, D, M)
    }
}
