package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Describes a blob by id, mode and path, all nullable strings. Module code sets them on the
 * Builder and then calls build().
 */
public class BlobMetadata private constructor(builder: Builder) {
    public val blobId: String? = builder.blobId
    public val mode: String? = builder.mode
    public val path: String? = builder.path

    @SdkDsl
    public class Builder {
        public var blobId: String? = null
        public var mode: String? = null
        public var path: String? = null

        internal fun build(): BlobMetadata = BlobMetadata(this)
    }
}
