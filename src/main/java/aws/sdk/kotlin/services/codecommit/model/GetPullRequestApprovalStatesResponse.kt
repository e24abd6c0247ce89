/*
 * Response wrapping an optional list of Approval, taken from the Builder at construction. An empty
 * list and null stay distinct, since nothing converts one to the other.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetPullRequestApprovalStatesResponse private constructor(builder: Builder) {
    public val approvals: List<Approval>? = builder.approvals

    @SdkDsl
    public class Builder {
        public var approvals: List<Approval>? = null

        internal fun build(): GetPullRequestApprovalStatesResponse = GetPullRequestApprovalStatesResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
