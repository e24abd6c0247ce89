/*
 * Wraps one nullable PullRequestStatusEnum, set through a Builder and fixed at build().
 * PullRequestEvent carries it as its status-changed metadata.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PullRequestStatusChangedEventMetadata private constructor(builder: Builder) {
    public val pullRequestStatus: PullRequestStatusEnum? = builder.pullRequestStatus

    @SdkDsl
    public class Builder {
        /**
         * Can hold SdkUnknown when the status string matched no known case.
         */
        public var pullRequestStatus: PullRequestStatusEnum? = null

        internal fun build(): PullRequestStatusChangedEventMetadata = PullRequestStatusChangedEventMetadata(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
