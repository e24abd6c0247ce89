/*
 * Carries the error for a pull request status that is not valid, as a CodeCommitException storing
 * only a message. Its Builder is the only way in. Invoke fills a new one from a block, copy fills
 * one from an existing instance, and build passes it to the private constructor, where init sets
 * the client error type.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The pull request status is not valid.
 */
class InvalidPullRequestStatusException private constructor(builder: Builder) :
    CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidPullRequestStatusException(")
        append("message=$message")
        append(")")
    }

    /**
     * Hashes the message alone, so instances that are equal under equals share a hash. A null
     * message gives 0.
     */
    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidPullRequestStatusException
        if (message != other.message) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): InvalidPullRequestStatusException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor() {
        /**
         * Stays null unless the block sets it, and is then handed to CodeCommitException
         * unchanged.
         */
        var message: String? = null

        @PublishedApi
        internal constructor(x: InvalidPullRequestStatusException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidPullRequestStatusException = InvalidPullRequestStatusException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
