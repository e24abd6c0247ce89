/*
 * Models the CodeCommit error for a request that needs a list of commit IDs but gave none; its
 * only state is an optional message. A mutable Builder gathers the message. The companion invoke
 * and copy each run the caller's block on that builder and finish with build, which calls the
 * private constructor. The init block records a client error type in the metadata, and equals,
 * hashCode and toString look only at the message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * A list of commit IDs is required, but none was specified.
 */
public class CommitIdsListRequiredException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * DSL-style builder for [CommitIdsListRequiredException]
         */
        public operator fun invoke(block: Builder.() -> Unit): CommitIdsListRequiredException {
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }

    override fun toString(): String = buildString {
        append("CommitIdsListRequiredException(")
        append("message=${this@CommitIdsListRequiredException.message}")
        append(")")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CommitIdsListRequiredException

        if (message != other.message) return false

        return true
    }

    /**
     * Return a copy of this exception with the changes from [block] applied
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CommitIdsListRequiredException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        /**
         * The builder constructors and build are PublishedApi internal so that the public inline
         * copy can reach them from inlined caller code. Users outside the module still create
         * instances through invoke or copy.
         */
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CommitIdsListRequiredException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): CommitIdsListRequiredException = CommitIdsListRequiredException(this)

        internal fun correctErrors(): Builder {
            // Returns the same builder unchanged, because the message has no default to fill in or
            // fix.
            return this
        }
    }
}
