/*
 * Defines a client-side CodeCommit error whose only state is its message. The companion invoke or
 * copy fills a Builder, and build passes it to the private constructor. That constructor forwards
 * the message to CodeCommitException and tags the error metadata. Equality, hashing and the string
 * form depend only on the message and the exact runtime class.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * You cannot modify or merge a pull request that is closed.
 */
public class PullRequestAlreadyClosedException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // Runs for every construction path, including copy, so each instance reports
        // ErrorType.Client in its metadata.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PullRequestAlreadyClosedException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PullRequestAlreadyClosedException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
	// Returns false for null or any other class before the cast below, so that cast cannot fail.
	if (javaClass != other?.javaClass) return false

        other as PullRequestAlreadyClosedException

    if (message != other.message) return false

        return true
    }

    /**
     * The builder starts with this message, so copy() with no block yields an equal exception,
     * while copy { message = "x" } changes only the message.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): PullRequestAlreadyClosedException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null
        
        @PublishedApi
        internal constructor()
        // Published so the public inline copy can call this internal constructor from caller code.
        @PublishedApi
        internal constructor(x: PullRequestAlreadyClosedException) : this() {
            this.message = x.message
        }
        @PublishedApi
        internal fun build(): PullRequestAlreadyClosedException = PullRequestAlreadyClosedException(this)

        internal fun correctErrors(): Builder {
            
            return this
        }
    }
}
