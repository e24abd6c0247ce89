/*
 * Pairs before and after BlobMetadata for one changed item with a ChangeTypeEnum; either blob may
 * be null, since nothing here requires both sides to be set.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Difference private constructor(builder: Builder) {
    public val afterBlob: BlobMetadata? = builder.afterBlob
    public val beforeBlob: BlobMetadata? = builder.beforeBlob
    public val changeType: ChangeTypeEnum? = builder.changeType

    @SdkDsl
    public class Builder {
        public var afterBlob: BlobMetadata? = null
        public var beforeBlob: BlobMetadata? = null
        public var changeType: ChangeTypeEnum? = null

        internal fun build(): Difference = Difference(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
