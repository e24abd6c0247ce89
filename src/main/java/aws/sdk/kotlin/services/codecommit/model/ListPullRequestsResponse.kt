/*
 * Read-only result with a nullable list of pull request IDs and a nullable nextToken, taken from
 * the Builder when build() runs.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListPullRequestsResponse private constructor(builder: Builder) {
    public val pullRequestIds: List<String>? = builder.pullRequestIds
    public val nextToken: String? = builder.nextToken

    @SdkDsl
    public class Builder {
        public var pullRequestIds: List<String>? = null
        public var nextToken: String? = null

        internal fun build(): ListPullRequestsResponse = ListPullRequestsResponse(this)

        /**
         * Returns this builder as is; a null pullRequestIds stays null.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
