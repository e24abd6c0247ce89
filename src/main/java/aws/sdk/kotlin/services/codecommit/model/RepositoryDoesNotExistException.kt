/*
 * Models the client error raised when a repository does not exist, carrying only a message.
 * Instances come from the companion invoke or from copy, and both go through Builder.build. The
 * init block marks the error metadata as Client, and equals, hashCode and toString compare or
 * print only the message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The specified repository does not exist.
 */
public class RepositoryDoesNotExistException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        // Because this runs in the constructor, copies are tagged as well.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.codecommit.model.RepositoryDoesNotExistException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("RepositoryDoesNotExistException")
        append("(")
        append("message=$message")
        append(")")
    }

    /**
     * Hashes only the message, matching equals, so equal exceptions share a hash.
     */
    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A check on the exact class keeps other exception types out even when their messages
        // match.
        if (javaClass != other?.javaClass) return false

        other as RepositoryDoesNotExistException

        if (message != other.message) return false

        return true
    }

    /**
     * The new instance gets this message unless the block replaces it, and the original is left
     * untouched.
     */
    public fun copy(block: Builder.() -> Unit = {}): aws.sdk.kotlin.services.codecommit.model.RepositoryDoesNotExistException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.codecommit.model.RepositoryDoesNotExistException) : this() {
            // Seeds the builder from an existing instance, for use by copy.
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.codecommit.model.RepositoryDoesNotExistException = aws.sdk.kotlin.services.codecommit.model.RepositoryDoesNotExistException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
