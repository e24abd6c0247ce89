/*
 * Represents a CodeCommit client error raised when a reference was changed concurrently by another
 * operation, carrying only an optional message. The companion invoke starts from an empty Builder,
 * and copy starts from one preloaded with this instance's message. Both apply the caller's block
 * and call build, which passes the builder to the private constructor. The init block then tags
 * the error metadata as a client error.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * A reference was updated concurrently by another operation.
 */
public class ConcurrentReferenceUpdateException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ConcurrentReferenceUpdateException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ConcurrentReferenceUpdateException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass never compares equal, even when the
        // messages match.
        if (other == null || this::class != other::class) return false
        other as ConcurrentReferenceUpdateException

        if (message != other.message) return false

        return true
    }

    /**
     * Calling copy with no block gives a separate instance that is equal to this one.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ConcurrentReferenceUpdateException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor() {}

        @PublishedApi
        internal constructor(x: ConcurrentReferenceUpdateException) {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): ConcurrentReferenceUpdateException = ConcurrentReferenceUpdateException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
