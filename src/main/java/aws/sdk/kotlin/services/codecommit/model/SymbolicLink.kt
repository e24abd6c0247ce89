/*
 * Holds the paths, blob id and file mode of a symbolic link entry; all four fields are nullable
 * and set only through the internal build() of its Builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SymbolicLink private constructor(builder: Builder) {
    public val absolutePath: String? = builder.absolutePath
    public val blobId: String? = builder.blobId
    public val fileMode: FileModeTypeEnum? = builder.fileMode
    public val relativePath: String? = builder.relativePath

    @SdkDsl
    public class Builder {
        public var absolutePath: String? = null
        public var blobId: String? = null
        public var fileMode: FileModeTypeEnum? = null
        public var relativePath: String? = null

        internal fun build(): SymbolicLink = SymbolicLink(this)

        /**
         * Leaves every field as it was set, including nulls, and returns this.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
