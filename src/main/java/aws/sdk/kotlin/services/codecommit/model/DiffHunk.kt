/*
 * A diff section giving the start line and line count on the before and after sides, plus the
 * DiffChange entries it contains.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DiffHunk private constructor(builder: Builder) {
    /**
     * The counts and the changes list are set independently; nothing here checks that the size of
     * changes matches either count, or that any value is non-negative.
     */
    public val afterLineCount: Int? = builder.afterLineCount
    public val afterStartLine: Int? = builder.afterStartLine
    public val beforeLineCount: Int? = builder.beforeLineCount
    public val beforeStartLine: Int? = builder.beforeStartLine
    public val changes: List<DiffChange>? = builder.changes

    @SdkDsl
    public class Builder {
        public var afterLineCount: Int? = null
        public var afterStartLine: Int? = null
        public var beforeLineCount: Int? = null
        public var beforeStartLine: Int? = null
        public var changes: List<DiffChange>? = null

        internal fun build(): DiffHunk = DiffHunk(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
