package aws.sdk.kotlin.services.codecommit.model

public sealed class DiffChangeType {
    public abstract val value: String

    public object Added : DiffChangeType() {
        override val value: String = "ADDED"
    }

    public object Deleted : DiffChangeType() {
        override val value: String = "DELETED"
    }

    public object Unchanged : DiffChangeType() {
        override val value: String = "UNCHANGED"
    }

    public data class SdkUnknown(override val value: String) : DiffChangeType()

    public companion object {
        public fun fromValue(value: String): DiffChangeType = when (value) {
            "ADDED" -> Added
            "DELETED" -> Deleted
            "UNCHANGED" -> Unchanged
            else -> SdkUnknown(value)
        }

        public fun values(): List<DiffChangeType> = listOf(Added, Deleted, Unchanged)
    }
}
