/*
 * Models the CodeCommit error raised when a given commit cannot be found, carrying nothing but an
 * optional message. Instances come from the companion invoke or from copy. Each one fills a
 * Builder, runs the caller's block on it, and hands it to the private constructor through build.
 * The init block tags every instance as a client error, and equality, hashing and toString depend
 * only on the message and the exact class.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The specified commit does not exist.
 */
public class CommitIdDoesNotExistException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        // Runs after the base constructor, so every instance, whether built fresh or copied,
        // carries the client-side error type in its metadata attributes.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * DSL-style builder for [CommitIdDoesNotExistException]
         */
        public operator fun invoke(block: Builder.() -> Unit): CommitIdDoesNotExistException {
            val builder = Builder()
            builder.block()
            // The builder's message starts as null, so an empty block yields an exception with no
            // message.
            return builder.build()
        }
    }

    override fun toString(): String = buildString {
        append("CommitIdDoesNotExistException(")
        append("message=${this@CommitIdDoesNotExistException.message}")
        append(")")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CommitIdDoesNotExistException

        if (message != other.message) return false

        return true
    }

    /**
     * Return a copy of this exception with the changes from [block] applied
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CommitIdDoesNotExistException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CommitIdDoesNotExistException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): CommitIdDoesNotExistException = CommitIdDoesNotExistException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
