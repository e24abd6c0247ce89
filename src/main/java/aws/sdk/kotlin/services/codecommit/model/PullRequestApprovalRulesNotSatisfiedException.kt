/*
 * Models the CodeCommit client error raised when a pull request's approval rules are not met,
 * carrying just an optional message. Instances come only from a Builder, via the companion invoke
 * or copy, whose build calls the private constructor. The init block then marks the error as
 * client-side. The message alone drives equals, hashCode and toString.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The approval rules applied to the pull request have conditions that have not been met.
 */
public class PullRequestApprovalRulesNotSatisfiedException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // The tag is written during construction, so no caller has to set the error type after
        // building.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PullRequestApprovalRulesNotSatisfiedException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PullRequestApprovalRulesNotSatisfiedException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, which stays consistent with equals, where two null messages
        // compare equal.
        return message?.hashCode() ?: 0
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
	if (javaClass != other?.javaClass) return false

        other as PullRequestApprovalRulesNotSatisfiedException

    if (message != other.message) return false

        return true
    }

    /**
     * Copies the current message into a fresh builder and then applies the block, so values the
     * block sets win.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): PullRequestApprovalRulesNotSatisfiedException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null
        
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: PullRequestApprovalRulesNotSatisfiedException) : this() {
            this.message = x.message
        }
        @PublishedApi
        internal fun build(): PullRequestApprovalRulesNotSatisfiedException = PullRequestApprovalRulesNotSatisfiedException(this)

        internal fun correctErrors(): Builder {
            
            return this
        }
    }
}
