/*
 * Represents a CodeCommit error for a missing commit, holding only an optional message. Instances
 * come from the companion invoke or from copy, each of which runs a configuration block on a
 * Builder and then calls build, which hands the builder to the private constructor. Every instance
 * marks its error metadata as a client error.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * A commit was not specified.
 */
public class CommitRequiredException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CommitRequiredException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CommitRequiredException(")
        append("message=$message")
        append(")")
    }

    /**
     * A null message hashes to 0, which fits equals treating two null messages as equal.
     */
    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so another CodeCommitException with the same message is
        // not equal.
        if (other == null || this::class != other::class) return false
        other as CommitRequiredException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CommitRequiredException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor() {}

        @PublishedApi
        internal constructor(x: CommitRequiredException) {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): CommitRequiredException = CommitRequiredException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
