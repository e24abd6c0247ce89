/*
 * Maps the wire strings "AFTER" and "BEFORE" to After and Before. SdkUnknown keeps any other
 * string, so an unlisted value still parses.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class RelativeFileVersionEnum {
    public abstract val value: String

    public object After : RelativeFileVersionEnum() {
        override val value: String = "AFTER"

        override fun toString(): String = "After"
    }

    public object Before : RelativeFileVersionEnum() {
        override val value: String = "BEFORE"

        override fun toString(): String = "Before"
    }

    public data class SdkUnknown(override val value: String) : RelativeFileVersionEnum() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Case-sensitive: "after" returns SdkUnknown("after"), not After.
         */
        public fun fromValue(value: String): RelativeFileVersionEnum = when (value) {
            "AFTER" -> After
            "BEFORE" -> Before
            else -> SdkUnknown(value)
        }

        public fun values(): List<RelativeFileVersionEnum> = values

        /**
         * Holds the two known cases, created lazily on the first call to values() and shared
         * afterwards.
         */
        private val values: List<RelativeFileVersionEnum> by lazy { listOf(After, Before) }
    }
}
