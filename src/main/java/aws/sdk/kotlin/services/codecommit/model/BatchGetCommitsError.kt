/*
 * Pairs a commit ID with an error code and message, each of which may be null.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class BatchGetCommitsError private constructor(builder: Builder) {
    public val commitId: String? = builder.commitId
    public val errorCode: String? = builder.errorCode
    public val errorMessage: String? = builder.errorMessage

    @SdkDsl
    public class Builder {
        public var commitId: String? = null
        public var errorCode: String? = null
        public var errorMessage: String? = null

        internal fun build(): BatchGetCommitsError = BatchGetCommitsError(this)

        /**
         * Returns the builder unchanged, so a missing commitId, code or message stays null after
         * build.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
