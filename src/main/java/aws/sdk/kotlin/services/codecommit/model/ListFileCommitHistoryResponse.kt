/*
 * Read-only result holding a nullable nextToken and a nullable revisionDag list of FileVersion
 * entries, copied from the Builder at build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListFileCommitHistoryResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val revisionDag: List<FileVersion>? = builder.revisionDag

    @SdkDsl
    public class Builder {
        public var nextToken: String? = null
        public var revisionDag: List<FileVersion>? = null

        internal fun build(): ListFileCommitHistoryResponse = ListFileCommitHistoryResponse(this)

        /**
         * Returns the builder unchanged; no default list is supplied.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
