/*
 * Defines a client-side exception that holds only an optional message. Callers build it with a DSL
 * block through the companion invoke, derive variants with copy, and compare instances by message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The specified relative file version enum is not valid.
 */
public class InvalidRelativeFileVersionEnumException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // Stores the Client error type in the inherited error metadata as part of every
        // construction.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): InvalidRelativeFileVersionEnumException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidRelativeFileVersionEnumException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Different classes, including sibling CodeCommit exceptions with identical messages,
        // compare unequal here.
        if (javaClass != other?.javaClass) return false

        other as InvalidRelativeFileVersionEnumException

        if (message != other.message) return false

        return true
    }

    /**
     * For example, copy { message = "x" } returns a new instance with message x and leaves the
     * original unchanged.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): InvalidRelativeFileVersionEnumException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: String? = null

        @PublishedApi
        internal constructor(x: InvalidRelativeFileVersionEnumException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidRelativeFileVersionEnumException = InvalidRelativeFileVersionEnumException(this)

        // Leaves the builder untouched and returns it for chaining.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
