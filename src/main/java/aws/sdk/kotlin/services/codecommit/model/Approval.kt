/*
 * Holds one user's approval state as read-only fields, set once from a builder whose fields start
 * as null.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Approval private constructor(builder: Builder) {
    public val userArn: String? = builder.userArn
    public val approvalState: ApprovalState? = builder.approvalState

    @SdkDsl
    public class Builder {
        public var userArn: String? = null
        /**
         * May be ApprovalState.SdkUnknown when the state string matches neither known value.
         */
        public var approvalState: ApprovalState? = null

        internal fun build(): Approval = Approval(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
