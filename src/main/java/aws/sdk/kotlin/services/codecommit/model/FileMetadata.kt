/*
 * Describes a file by absolute path, blob ID and mode, the same values as File minus relativePath;
 * each stays null unless set on the builder before build.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class FileMetadata private constructor(builder: Builder) {
    public val absolutePath: String? = builder.absolutePath
    public val blobId: String? = builder.blobId
    public val fileMode: FileModeTypeEnum? = builder.fileMode

    @SdkDsl
    public class Builder {
        public var absolutePath: String? = null
        public var blobId: String? = null
        public var fileMode: FileModeTypeEnum? = null

        internal fun build(): FileMetadata = FileMetadata(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
