/*
 * Read-only holder of three nullable Boolean flags, filled once from an internal Builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class IsBinaryFile private constructor(builder: Builder) {
    /**
     * Each flag stays null unless set on the builder, and reassigning builder fields after build()
     * leaves this object unchanged.
     */
    public val base: Boolean? = builder.base
    public val destination: Boolean? = builder.destination
    public val source: Boolean? = builder.source

    @SdkDsl
    public class Builder internal constructor() {
        public var base: Boolean? = null
        public var destination: Boolean? = null
        public var source: Boolean? = null

        internal fun build(): IsBinaryFile = IsBinaryFile(this)
    }
}
