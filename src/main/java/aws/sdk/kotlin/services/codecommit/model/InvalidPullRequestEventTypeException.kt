/*
 * Represents a pull request event type that is not valid, as a CodeCommitException whose only
 * state is its message. Creation always goes through Builder. Invoke or copy fills it, build
 * passes it to the private constructor, and init then records a client error type in the inherited
 * error metadata.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The pull request event type is not valid.
 */
class InvalidPullRequestEventTypeException private constructor(builder: Builder) :
    CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidPullRequestEventTypeException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    /**
     * Equal only for the exact same runtime class and equal messages. For example, messages "x"
     * and "x" match, while "x" and null do not. Another CodeCommitException type never matches,
     * even with the same message.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidPullRequestEventTypeException
        if (message != other.message) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): InvalidPullRequestEventTypeException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor() {
        var message: String? = null

        @PublishedApi
        internal constructor(x: InvalidPullRequestEventTypeException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidPullRequestEventTypeException = InvalidPullRequestEventTypeException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
