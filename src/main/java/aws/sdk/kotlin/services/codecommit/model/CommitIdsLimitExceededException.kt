/*
 * Models the CodeCommit error for a request that lists more commit IDs than allowed, with an
 * optional message as its only data. Callers build it through the companion invoke or derive a
 * variant with copy. Both paths fill a Builder, apply the caller's block, and call build, which
 * invokes the private constructor. Each instance is tagged as a client error at construction. Its
 * value identity rests solely on class and message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The number of commit IDs in the request exceeds the allowed limit.
 */
public class CommitIdsLimitExceededException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * DSL-style builder for [CommitIdsLimitExceededException]
         */
        public operator fun invoke(block: Builder.() -> Unit): CommitIdsLimitExceededException {
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }

    override fun toString(): String = buildString {
        append("CommitIdsLimitExceededException(")
        append("message=${this@CommitIdsLimitExceededException.message}")
        append(")")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: kotlin.Any?): Boolean {
        // A same-reference check returns early. The exact runtime class is compared next, so an
        // exception of another type with the same message is never equal. The cause and stack
        // trace play no part.
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CommitIdsLimitExceededException

        if (message != other.message) return false

        return true
    }

    /**
     * Return a copy of this exception with the changes from [block] applied
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CommitIdsLimitExceededException {
        // Seeds the builder with this instance's message, so the block only has to change what
        // differs. With the default empty block the copy equals the original.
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
        internal constructor(x: CommitIdsLimitExceededException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): CommitIdsLimitExceededException = CommitIdsLimitExceededException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
