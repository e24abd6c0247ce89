/*
 * Wraps the PullRequest returned after a squash merge, which may be null. The builder's
 * constructor is public, but build is internal.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MergePullRequestBySquashResponse private constructor(builder: Builder) {
    public val pullRequest: PullRequest? = builder.pullRequest

    @SdkDsl
    public class Builder {
        public var pullRequest: PullRequest? = null

        internal fun build(): MergePullRequestBySquashResponse = MergePullRequestBySquashResponse(this)

        /**
         * Returns this builder unchanged; a null pullRequest is not replaced with anything.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
