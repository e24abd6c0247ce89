/*
 * Result holding PullRequestEvent entries and a nextToken; that token can be set on
 * DescribePullRequestEventsRequest.nextToken for a following call, and null means the builder
 * never received one.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribePullRequestEventsResponse private constructor(builder: Builder) {
    public val pullRequestEvents: List<PullRequestEvent>? = builder.pullRequestEvents
    public val nextToken: String? = builder.nextToken

    @SdkDsl
    public class Builder {
        public var pullRequestEvents: List<PullRequestEvent>? = null
        public var nextToken: String? = null

        internal fun build(): DescribePullRequestEventsResponse = DescribePullRequestEventsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
