/*
 * Represents the CodeCommit client error for an author trying to approve their own pull request,
 * with an optional message as its only field. Callers fill a Builder through the companion invoke
 * or through copy, and build runs the private constructor. That constructor passes the message up
 * to CodeCommitException and the init block records a client error type. Comparison, hashing and
 * printing use the message and nothing else.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The approval cannot be applied because the user approving the pull request matches the user who created the pull request. You cannot approve a pull request that you created.
 */
public class PullRequestCannotBeApprovedByAuthorException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // Every instance, however it was built, carries ErrorType.Client under
        // ServiceErrorMetadata.ErrorType.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PullRequestCannotBeApprovedByAuthorException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PullRequestCannotBeApprovedByAuthorException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
	if (javaClass != other?.javaClass) return false

        // Safe because the class check above already returned false for any other type.
        other as PullRequestCannotBeApprovedByAuthorException

    if (message != other.message) return false

        return true
    }

    /**
     * The default empty block makes copy() rebuild an exception with the same message.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): PullRequestCannotBeApprovedByAuthorException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null
        
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: PullRequestCannotBeApprovedByAuthorException) : this() {
            this.message = x.message
        }
        @PublishedApi
        internal fun build(): PullRequestCannotBeApprovedByAuthorException = PullRequestCannotBeApprovedByAuthorException(this)

        // Returns this same builder with no field changed.
        internal fun correctErrors(): Builder {
            
            return this
        }
    }
}
