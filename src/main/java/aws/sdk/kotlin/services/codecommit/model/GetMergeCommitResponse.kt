/*
 * Response holding four optional commit id strings. Its Builder has an internal constructor and an
 * internal build(), so only code in this module can create one, and correctErrors() returns the
 * builder unchanged.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetMergeCommitResponse private constructor(builder: Builder) {
    public val baseCommitId: String? = builder.baseCommitId
    public val destinationCommitId: String? = builder.destinationCommitId
    public val mergedCommitId: String? = builder.mergedCommitId
    public val sourceCommitId: String? = builder.sourceCommitId

    @SdkDsl
    public class Builder internal constructor() {
        /**
         * Every field starts null, so an unset id appears as null in the response.
         */
        public var baseCommitId: String? = null
        public var destinationCommitId: String? = null
        public var mergedCommitId: String? = null
        public var sourceCommitId: String? = null

        internal fun build(): GetMergeCommitResponse = GetMergeCommitResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
