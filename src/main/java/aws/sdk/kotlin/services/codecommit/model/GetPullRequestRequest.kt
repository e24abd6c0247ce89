/*
 * Request with one optional pull request id, built by the companion invoke. GetPullRequestRequest
 * { pullRequestId = "7" } sets it, and an empty block leaves it null.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetPullRequestRequest private constructor(builder: Builder) {
    public val pullRequestId: String? = builder.pullRequestId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetPullRequestRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var pullRequestId: String? = null

        internal fun build(): GetPullRequestRequest = GetPullRequestRequest(this)
    }
}
