/*
 * Defines a client-fault exception that carries only an optional message. It is built through a
 * DSL Builder: the companion invoke or copy fills a Builder, and build passes its message to the
 * parent constructor.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The pull request status update is not valid.
 */
public class InvalidPullRequestStatusUpdateException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    /**
     * Each instance tags its error metadata as a Client error type when it is constructed, so code
     * reading that attribute treats the failure as caused by the request.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): InvalidPullRequestStatusUpdateException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidPullRequestStatusUpdateException(")
        append("message=$message")
        append(")")
    }

    /**
     * Only message feeds the hash, matching equals, which also compares message alone. A null
     * message hashes to 0.
     */
    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidPullRequestStatusUpdateException

        if (message != other.message) return false

        return true
    }

    /**
     * Starts from a Builder seeded with this instance's message, so an empty block yields an equal
     * but separate instance.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): InvalidPullRequestStatusUpdateException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: String? = null

        @PublishedApi
        internal constructor(x: InvalidPullRequestStatusUpdateException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidPullRequestStatusUpdateException = InvalidPullRequestStatusUpdateException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
