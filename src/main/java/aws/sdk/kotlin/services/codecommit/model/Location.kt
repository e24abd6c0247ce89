package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Where a comment stands: a file, a line position in it, and whether that position is in the
 * file's 'before' or 'after' version.
 */
public class Location private constructor(builder: Builder) {
    public val filePath: String? = builder.filePath
    public val filePosition: Long? = builder.filePosition
    public val relativeFileVersion: RelativeFileVersionEnum? = builder.relativeFileVersion

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Location = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var filePath: String? = null
        public var filePosition: Long? = null
        public var relativeFileVersion: RelativeFileVersionEnum? = null

        internal fun build(): Location = Location(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
