/*
 * Request for the events of one pull request, optionally filtered by event type and by the ARN of
 * the acting user, with maxResults and a nextToken taken from an earlier
 * DescribePullRequestEventsResponse.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribePullRequestEventsRequest private constructor(builder: Builder) {
    public val pullRequestId: String? = builder.pullRequestId
    public val pullRequestEventType: PullRequestEventType? = builder.pullRequestEventType
    public val actorArn: String? = builder.actorArn
    public val nextToken: String? = builder.nextToken
    /**
     * No range check is made here; any Int, including zero, reaches the built request.
     */
    public val maxResults: Int? = builder.maxResults

    public companion object {
        /**
         * Example: DescribePullRequestEventsRequest { pullRequestId = "42" } builds with the other
         * four fields null.
         */
        public operator fun invoke(block: Builder.() -> Unit): DescribePullRequestEventsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var pullRequestId: String? = null
        public var pullRequestEventType: PullRequestEventType? = null
        public var actorArn: String? = null
        public var nextToken: String? = null
        public var maxResults: Int? = null

        internal fun build(): DescribePullRequestEventsRequest = DescribePullRequestEventsRequest(this)
    }
}
