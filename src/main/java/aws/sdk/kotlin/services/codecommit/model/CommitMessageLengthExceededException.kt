/*
 * Models the CodeCommit error for a commit message that is too long, holding only an optional
 * message. Instances are made through a Builder. The companion invoke starts from an empty builder
 * and copy starts from an existing exception, and both apply the caller's block before build calls
 * the private constructor. Every instance is tagged as a client error on creation. Equality and
 * hashing compare nothing but class and message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The commit message is too long. Provide a shorter string.
 */
public class CommitMessageLengthExceededException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * DSL-style builder for [CommitMessageLengthExceededException]
         */
        public operator fun invoke(block: Builder.() -> Unit): CommitMessageLengthExceededException {
            // Lets callers write CommitMessageLengthExceededException { message = "..." } like a
            // constructor call. The block configures a fresh builder before build runs.
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }

    override fun toString(): String = buildString {
        append("CommitMessageLengthExceededException(")
        append("message=${this@CommitMessageLengthExceededException.message}")
        append(")")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CommitMessageLengthExceededException

        if (message != other.message) return false

        return true
    }

    /**
     * Return a copy of this exception with the changes from [block] applied
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CommitMessageLengthExceededException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The builder's only field, mutable and nullable. The private constructor forwards it to
         * the base class as the exception's message.
         */
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CommitMessageLengthExceededException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): CommitMessageLengthExceededException = CommitMessageLengthExceededException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
