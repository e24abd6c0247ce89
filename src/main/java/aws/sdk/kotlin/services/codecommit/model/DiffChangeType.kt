/*
 * Closed set of change kinds, each holding a raw uppercase string, plus a fallback that keeps any
 * unrecognized string so parsing never fails.
 */
package aws.sdk.kotlin.services.codecommit.model

/**
 * Sealed, so a when over it is exhaustive only if it handles SdkUnknown as well as the three
 * objects.
 */
public sealed class DiffChangeType {
    public abstract val value: String

    public object Added : DiffChangeType() {
        override val value: String = "ADDED"

        override fun toString(): String = "Added"
    }

    public object Deleted : DiffChangeType() {
        override val value: String = "DELETED"

        override fun toString(): String = "Deleted"
    }

    public object Unchanged : DiffChangeType() {
        override val value: String = "UNCHANGED"

        override fun toString(): String = "Unchanged"
    }

    public data class SdkUnknown(override val value: String) : DiffChangeType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "ADDED" returns Added, while "added" returns
         * SdkUnknown("added").
         */
        public fun fromValue(value: String): DiffChangeType = when (value) {
            "ADDED" -> Added
            "DELETED" -> Deleted
            "UNCHANGED" -> Unchanged
            else -> SdkUnknown(value)
        }

        /**
         * Lists the three known kinds only; SdkUnknown values are never included.
         */
        public fun values(): List<DiffChangeType> = listOf(Added, Deleted, Unchanged)
    }
}
