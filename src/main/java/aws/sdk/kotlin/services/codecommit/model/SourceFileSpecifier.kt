/*
 * Value object naming a source file path and an optional isMove flag; both stay null unless set in
 * the block passed to the companion invoke.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SourceFileSpecifier private constructor(builder: Builder) {
    public val filePath: String? = builder.filePath
    public val isMove: Boolean? = builder.isMove

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SourceFileSpecifier = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var filePath: String? = null
        public var isMove: Boolean? = null

        internal fun build(): SourceFileSpecifier = SourceFileSpecifier(this)
    }
}
