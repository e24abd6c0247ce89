/*
 * Defines the error for a pull request ID that is not valid, carried as a CodeCommitException with
 * a message and nothing else. The companion invoke runs a DSL block on a fresh Builder, while copy
 * starts from a Builder seeded with this instance's message. Both end in build, which calls the
 * private constructor so that its init can tag the error as a client type.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The pull request ID is not valid.
 */
class InvalidPullRequestIdException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    companion object {
        /**
         * Lets callers write InvalidPullRequestIdException { message = "..." } because the primary
         * constructor is private.
         */
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidPullRequestIdException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidPullRequestIdException
        if (message != other.message) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): InvalidPullRequestIdException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor() {
        var message: String? = null

        /**
         * Published so that the public inline copy, expanded in code outside the module, can still
         * call this internal constructor.
         */
        @PublishedApi
        internal constructor(x: InvalidPullRequestIdException) : this() {
            this.message = x.message
        }

        /**
         * Published for the same reason as the copying constructor: inline copy reaches it from
         * outside the module.
         */
        @PublishedApi
        internal fun build(): InvalidPullRequestIdException = InvalidPullRequestIdException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
