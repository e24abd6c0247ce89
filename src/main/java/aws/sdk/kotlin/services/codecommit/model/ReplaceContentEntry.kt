/*
 * Holds a file path, mode, replacement type and optional byte content as an immutable value. It is
 * filled by a Builder and created through the invoke DSL.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ReplaceContentEntry private constructor(builder: Builder) {
    /**
     * Shares the builder's ByteArray reference, so later writes to that array change this entry.
     */
    public val content: ByteArray? = builder.content
    public val fileMode: FileModeTypeEnum? = builder.fileMode
    public val filePath: String? = builder.filePath
    public val replacementType: ReplacementTypeEnum? = builder.replacementType

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ReplaceContentEntry = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var content: ByteArray? = null
        public var fileMode: FileModeTypeEnum? = null
        public var filePath: String? = null
        public var replacementType: ReplacementTypeEnum? = null

        internal fun build(): ReplaceContentEntry = ReplaceContentEntry(this)
    }
}
