/*
 * Gathers three optional lists of file edits: deletions, content replacements and mode changes. It
 * is built through the companion invoke, which applies the caller's block to a new Builder and
 * then builds.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ConflictResolution private constructor(builder: Builder) {
    public val deleteFiles: List<DeleteFileEntry>? = builder.deleteFiles
    public val replaceContents: List<ReplaceContentEntry>? = builder.replaceContents
    /**
     * Each list may be null, meaning not set, which is distinct from an empty list.
     */
    public val setFileModes: List<SetFileModeEntry>? = builder.setFileModes

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ConflictResolution = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var deleteFiles: List<DeleteFileEntry>? = null
        public var replaceContents: List<ReplaceContentEntry>? = null
        public var setFileModes: List<SetFileModeEntry>? = null

        internal fun build(): ConflictResolution = ConflictResolution(this)
    }
}
