/*
 * Models a service error that carries only an optional message and is marked as a client-side
 * error when it is built. The companion invoke and copy both fill a Builder and hand it to the
 * private constructor, so the builder is the only way to create an instance.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class NoChangeException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // Tags the error metadata as a client error so callers can tell it apart from server-side
        // faults.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client

    }

    override fun toString(): String = buildString {
        append("NoChangeException(")
        append("message=$message")
        append(")")
    }

    /**
     * A null message hashes to 0 through Kotlin's nullable hashCode extension, which matches
     * equals treating two null messages as equal.
     */
    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NoChangeException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): NoChangeException {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): NoChangeException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: NoChangeException) {
            this.message = x.message
        }
        @PublishedApi
        internal fun build(): NoChangeException = NoChangeException(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
