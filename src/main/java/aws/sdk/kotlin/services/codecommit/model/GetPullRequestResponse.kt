/*
 * Response wrapping one optional PullRequest, created inside this module by Builder.build();
 * correctErrors() returns the builder unchanged.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetPullRequestResponse private constructor(builder: Builder) {
    public val pullRequest: PullRequest? = builder.pullRequest

    @SdkDsl
    public class Builder {
        public var pullRequest: PullRequest? = null

        internal fun build(): GetPullRequestResponse = GetPullRequestResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
