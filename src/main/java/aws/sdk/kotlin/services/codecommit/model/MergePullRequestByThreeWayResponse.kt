/*
 * Carries the PullRequest that results from a three-way merge, possibly null. Instances can be
 * built only from inside this module.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MergePullRequestByThreeWayResponse private constructor(builder: Builder) {
    public val pullRequest: PullRequest? = builder.pullRequest

    @SdkDsl
    public class Builder {
        public var pullRequest: PullRequest? = null

        internal fun build(): MergePullRequestByThreeWayResponse = MergePullRequestByThreeWayResponse(this)

        /**
         * Does no correction and returns the same builder, so the pullRequest value goes into
         * build exactly as set.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
