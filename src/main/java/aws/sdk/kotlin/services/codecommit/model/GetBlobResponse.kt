/*
 * Wraps optional raw bytes taken from the Builder. The array reference is stored as is, so later
 * writes to that array show through content.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetBlobResponse private constructor(builder: Builder) {
    public val content: ByteArray? = builder.content

    @SdkDsl
    public class Builder {
        public var content: ByteArray? = null

        internal fun build(): GetBlobResponse = GetBlobResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
