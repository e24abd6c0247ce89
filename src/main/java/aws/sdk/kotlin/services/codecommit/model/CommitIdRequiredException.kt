/*
 * Models the CodeCommit error for a request that left out the commit ID, holding only an optional
 * message. Creation always goes through a Builder. The companion invoke starts from an empty one,
 * while copy starts from an existing instance's message. build passes the builder to the private
 * constructor, which forwards the message to the base class. The init step then marks the error as
 * a client fault.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * A commit ID was not specified.
 */
public class CommitIdRequiredException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * DSL-style builder for [CommitIdRequiredException]
         */
        public operator fun invoke(block: Builder.() -> Unit): CommitIdRequiredException {
            val builder = Builder()
            builder.block()
            return builder.build()
        }
    }

    /**
     * With no message set this prints CommitIdRequiredException(message=null). The labelled this
     * names the exception, because the lambda's receiver is a StringBuilder.
     */
    override fun toString(): String = buildString {
        append("CommitIdRequiredException(")
        append("message=${this@CommitIdRequiredException.message}")
        append(")")
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, which stays consistent with equals treating two null
        // messages as equal.
        return message?.hashCode() ?: 0
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CommitIdRequiredException

        if (message != other.message) return false

        return true
    }

    /**
     * Return a copy of this exception with the changes from [block] applied
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CommitIdRequiredException {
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
        internal constructor(x: CommitIdRequiredException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): CommitIdRequiredException = CommitIdRequiredException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
