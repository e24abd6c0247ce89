/*
 * Holds a file path, a FileModeTypeEnum, raw content bytes and a SourceFileSpecifier, gathered in
 * a Builder and fixed at build(). Callers create it through the invoke DSL.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutFileEntry private constructor(builder: Builder) {
    public val filePath: String? = builder.filePath
    public val fileMode: FileModeTypeEnum? = builder.fileMode
    /**
     * Holds the same ByteArray the builder held, not a copy, so writing into that array later
     * changes this entry's content.
     */
    public val fileContent: ByteArray? = builder.fileContent
    public val sourceFile: SourceFileSpecifier? = builder.sourceFile

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): PutFileEntry = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var filePath: String? = null
        public var fileMode: FileModeTypeEnum? = null
        public var fileContent: ByteArray? = null
        public var sourceFile: SourceFileSpecifier? = null

        internal fun build(): PutFileEntry = PutFileEntry(this)
    }
}
