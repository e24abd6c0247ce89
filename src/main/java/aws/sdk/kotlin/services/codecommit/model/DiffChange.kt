/*
 * One line of a diff: its content, its line numbers before and after, and a DiffChangeType marking
 * it added, deleted or unchanged.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DiffChange private constructor(builder: Builder) {
    /**
     * Neither line number defaults to zero; an unset one stays null in the built object.
     */
    public val afterLineNumber: Int? = builder.afterLineNumber
    public val beforeLineNumber: Int? = builder.beforeLineNumber
    public val content: String? = builder.content
    public val type: DiffChangeType? = builder.type

    @SdkDsl
    public class Builder {
        public var afterLineNumber: Int? = null
        public var beforeLineNumber: Int? = null
        public var content: String? = null
        public var type: DiffChangeType? = null

        internal fun build(): DiffChange = DiffChange(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
