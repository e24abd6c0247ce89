package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Information about the metadata for a conflict in a merge operation.
 */
public class Conflict private constructor(builder: Builder) {
    /**
     * Metadata about a conflict in a merge operation.
     */
    public val conflictMetadata: ConflictMetadata? = builder.conflictMetadata

    /**
     * A list of hunks that contain the differences between files or lines causing the conflict.
     */
    public val mergeHunks: List<MergeHunk>? = builder.mergeHunks

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): Conflict = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Conflict(")
        append("conflictMetadata=$conflictMetadata,")
        append("mergeHunks=$mergeHunks")
        append(")")
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier and uses 0 for a null field, so it
        // stays consistent with equals.
        var result = conflictMetadata?.hashCode() ?: 0
        result = 31 * result + (mergeHunks?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly the Conflict class can be equal.
        if (other == null || this::class != other::class) return false
        other as Conflict

        if (conflictMetadata != other.conflictMetadata) return false
        // List equality compares elements in order, so the same hunks in a different order are not
        // equal.
        if (mergeHunks != other.mergeHunks) return false

        return true
    }

    /**
     * The new builder shares the same list and metadata references instead of deep-copying them.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): Conflict = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Metadata about a conflict in a merge operation.
         */
        public var conflictMetadata: ConflictMetadata? = null

        /**
         * A list of hunks that contain the differences between files or lines causing the conflict.
         */
        public var mergeHunks: List<MergeHunk>? = null

        @PublishedApi
        internal constructor() {}

        @PublishedApi
        internal constructor(x: Conflict) {
            this.conflictMetadata = x.conflictMetadata
            // Assigns the list reference, so the copy and the source hold the same list object.
            this.mergeHunks = x.mergeHunks
        }

        @PublishedApi
        internal fun build(): Conflict = Conflict(this)

        /**
         * Metadata about a conflict in a merge operation.
         */
        public inline fun conflictMetadata(block: ConflictMetadata.Builder.() -> Unit) {
            // Replaces any metadata set earlier with a new one built from block, rather than
            // editing the existing value.
            this.conflictMetadata = ConflictMetadata(block)
        }

        // Nothing to correct, since both fields may stay null.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
