/*
 * Groups the base, destination and source details of one merge hunk with a conflict flag, built
 * once through an internal builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MergeHunk private constructor(builder: Builder) {
    public val base: MergeHunkDetail? = builder.base
    public val destination: MergeHunkDetail? = builder.destination
    /**
     * Unlike the nullable fields, isConflict is a plain Boolean with the builder default of false,
     * so a hunk whose flag was never set reads as not conflicting.
     */
    public val isConflict: Boolean = builder.isConflict
    public val source: MergeHunkDetail? = builder.source

    @SdkDsl
    public class Builder internal constructor() {
        public var base: MergeHunkDetail? = null
        public var destination: MergeHunkDetail? = null
        public var isConflict: Boolean = false
        public var source: MergeHunkDetail? = null

        internal fun build(): MergeHunk = MergeHunk(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
