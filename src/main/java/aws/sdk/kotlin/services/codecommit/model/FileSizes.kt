/*
 * Immutable snapshot of three optional Long sizes, copied from a Builder when build() runs. A null
 * field means the builder never set that value.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class FileSizes private constructor(builder: Builder) {
    public val base: Long? = builder.base
    public val destination: Long? = builder.destination
    public val source: Long? = builder.source

    @SdkDsl
    public class Builder internal constructor() {
        public var base: Long? = null
        public var destination: Long? = null
        public var source: Long? = null

        internal fun build(): FileSizes = FileSizes(this)
    }
}
