/*
 * Immutable pair of a file path and a file mode, built through the companion's DSL invoke, which
 * applies the block to a fresh Builder and then builds it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SetFileModeEntry private constructor(builder: Builder) {
    public val fileMode: FileModeTypeEnum? = builder.fileMode
    public val filePath: String? = builder.filePath

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SetFileModeEntry = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var fileMode: FileModeTypeEnum? = null
        public var filePath: String? = null

        internal fun build(): SetFileModeEntry = SetFileModeEntry(this)
    }
}
