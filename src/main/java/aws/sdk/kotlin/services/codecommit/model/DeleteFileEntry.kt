/*
 * Describes one file path to delete and, unlike the other models here, refuses to build without
 * it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteFileEntry private constructor(builder: Builder) {
    /**
     * requireNotNull throws IllegalArgumentException with this message when filePath was never
     * set, so DeleteFileEntry { } fails at build.
     */
    public val filePath: String = requireNotNull(builder.filePath) { "A non-null value must be provided for filePath" }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteFileEntry = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var filePath: String? = null

        internal fun build(): DeleteFileEntry = DeleteFileEntry(this)
    }
}
