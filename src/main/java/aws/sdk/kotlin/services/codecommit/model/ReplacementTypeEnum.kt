/*
 * Maps replacement-type wire strings to singleton objects, and keeps any other string in
 * SdkUnknown so that parsing never fails. fromValue turns a raw string into an object, value turns
 * it back, and values() lists only the four known cases.
 */
package aws.sdk.kotlin.services.codecommit.model

public sealed class ReplacementTypeEnum {
    public abstract val value: kotlin.String

    public object KeepBase : ReplacementTypeEnum() {
        override val value: kotlin.String = "KEEP_BASE"
        override fun toString(): kotlin.String = "KeepBase"
    }
    public object KeepDestination : ReplacementTypeEnum() {
        override val value: kotlin.String = "KEEP_DESTINATION"
        override fun toString(): kotlin.String = "KeepDestination"
    }
    public object KeepSource : ReplacementTypeEnum() {
        override val value: kotlin.String = "KEEP_SOURCE"
        override fun toString(): kotlin.String = "KeepSource"
    }
    public object UseNewContent : ReplacementTypeEnum() {
        override val value: kotlin.String = "USE_NEW_CONTENT"
        override fun toString(): kotlin.String = "UseNewContent"
    }
    /**
     * As a data class, two SdkUnknown instances with the same string are equal, and toString shows
     * that string.
     */
    public data class SdkUnknown(override val value: kotlin.String) : ReplacementTypeEnum() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * The list is built lazily on the first values() call and never includes SdkUnknown.
         */
        private val allValues by lazy { listOf(KeepBase, KeepDestination, KeepSource, UseNewContent) }
        /**
         * Matching is exact and case-sensitive, so "keep_base" gives SdkUnknown("keep_base"), not
         * KeepBase.
         */
        public fun fromValue(value: kotlin.String): ReplacementTypeEnum = when (value) {
            "KEEP_BASE" -> KeepBase
            "KEEP_DESTINATION" -> KeepDestination
            "KEEP_SOURCE" -> KeepSource
            "USE_NEW_CONTENT" -> UseNewContent
            else -> SdkUnknown(value)
        }
        public fun values(): List<ReplacementTypeEnum> = allValues
    }
}
