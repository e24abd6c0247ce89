/*
 * Holds the file mode on the base, destination and source sides, each a nullable FileModeTypeEnum;
 * only this module can create the builder and build the object.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class FileModes private constructor(builder: Builder) {
    public val base: FileModeTypeEnum? = builder.base
    public val destination: FileModeTypeEnum? = builder.destination
    public val source: FileModeTypeEnum? = builder.source

    @SdkDsl
    public class Builder internal constructor() {
        public var base: FileModeTypeEnum? = null
        public var destination: FileModeTypeEnum? = null
        public var source: FileModeTypeEnum? = null

        internal fun build(): FileModes = FileModes(this)
    }
}
