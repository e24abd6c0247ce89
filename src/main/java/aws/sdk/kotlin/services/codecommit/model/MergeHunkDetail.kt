/*
 * Describes one side of a merge hunk by its start line, end line and content, all nullable. The
 * values are read from an internal builder at build time.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MergeHunkDetail private constructor(builder: Builder) {
    /**
     * Nothing here checks that startLine is at most endLine, and either one may be null on its
     * own.
     */
    public val endLine: Int? = builder.endLine
    public val hunkContent: String? = builder.hunkContent
    public val startLine: Int? = builder.startLine

    @SdkDsl
    public class Builder internal constructor() {
        public var endLine: Int? = null
        public var hunkContent: String? = null
        public var startLine: Int? = null

        internal fun build(): MergeHunkDetail = MergeHunkDetail(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
