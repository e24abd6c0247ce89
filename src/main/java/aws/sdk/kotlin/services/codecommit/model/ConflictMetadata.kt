/*
 * Describes the conflicts for one file path: flags for content, file mode and object type
 * conflicts, a conflict count, and nested detail objects. Callers build it through the inline
 * companion invoke, and the Builder's constructor is published so that inline call can reach it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ConflictMetadata private constructor(builder: Builder) {
    /**
     * This flag is non-null and comes from a builder default of false, so an unset flag and an
     * explicit false look the same.
     */
    public val contentConflict: Boolean = builder.contentConflict
    public val fileModeConflict: Boolean = builder.fileModeConflict
    public val fileModes: FileModes? = builder.fileModes
    public val filePath: String? = builder.filePath
    public val fileSizes: FileSizes? = builder.fileSizes
    public val isBinaryFile: IsBinaryFile? = builder.isBinaryFile
    public val mergeOperations: MergeOperations? = builder.mergeOperations
    /**
     * Starts at 0 on the builder. If the block never sets it, the built object reports 0
     * conflicts.
     */
    public val numberOfConflicts: Int = builder.numberOfConflicts
    public val objectTypeConflict: Boolean = builder.objectTypeConflict
    public val objectTypes: ObjectTypes? = builder.objectTypes

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ConflictMetadata = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var contentConflict: Boolean = false
        public var fileModeConflict: Boolean = false
        public var fileModes: FileModes? = null
        public var filePath: String? = null
        public var fileSizes: FileSizes? = null
        public var isBinaryFile: IsBinaryFile? = null
        public var mergeOperations: MergeOperations? = null
        public var numberOfConflicts: Int = 0
        public var objectTypeConflict: Boolean = false
        public var objectTypes: ObjectTypes? = null

        @PublishedApi
        internal fun build(): ConflictMetadata = ConflictMetadata(this)
    }
}
