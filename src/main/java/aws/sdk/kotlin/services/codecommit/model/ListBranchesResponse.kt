/*
 * Read-only result holding a nullable list of branch names and a nullable nextToken, both taken
 * from the Builder when build() runs.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListBranchesResponse private constructor(builder: Builder) {
    public val branches: List<String>? = builder.branches
    public val nextToken: String? = builder.nextToken

    @SdkDsl
    public class Builder {
        public var branches: List<String>? = null
        public var nextToken: String? = null

        internal fun build(): ListBranchesResponse = ListBranchesResponse(this)
    }
}
