/*
 * Represents the error for a parent commit ID that is not valid, as a CodeCommitException that
 * holds only a message. Instances come from the companion invoke or from copy. Both fill a Builder
 * and hand it to the private constructor. Equality, hashing and toString depend on the message
 * alone.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The parent commit ID is not valid.
 */
class InvalidParentCommitIdException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    /**
     * Records a client error type in the inherited error metadata each time an instance is built,
     * whichever path built it.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidParentCommitIdException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidParentCommitIdException
        if (message != other.message) return false

        return true
    }

    /**
     * Seeds a new builder from this exception, runs block on it and builds a fresh instance, so
     * the receiver itself is not altered.
     */
    inline fun copy(block: Builder.() -> Unit = {}): InvalidParentCommitIdException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor() {
        var message: String? = null

        @PublishedApi
        internal constructor(x: InvalidParentCommitIdException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidParentCommitIdException = InvalidParentCommitIdException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
