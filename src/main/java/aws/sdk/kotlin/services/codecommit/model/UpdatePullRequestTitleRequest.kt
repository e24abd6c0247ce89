/*
 * Request with a pull request id and a new title, assembled by the companion's invoke, which runs
 * the caller's block on a new Builder and then calls build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdatePullRequestTitleRequest private constructor(builder: Builder) {
    public val pullRequestId: String? = builder.pullRequestId
    public val title: String? = builder.title

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdatePullRequestTitleRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var pullRequestId: String? = null
        public var title: String? = null

        internal fun build(): UpdatePullRequestTitleRequest = UpdatePullRequestTitleRequest(this)
    }
}
