/*
 * Represents a client error with an optional message. It is created through a DSL Builder whose
 * build hands the message to the parent exception.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The value of the reaction is not valid.
 */
public class InvalidReactionValueException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): InvalidReactionValueException = Builder().apply(block).build()
    }

    /**
     * Renders just the class name and message. For example, a message of "bad" prints
     * InvalidReactionValueException(message=bad), and a null message prints message=null.
     */
    override fun toString(): String = buildString {
        append("InvalidReactionValueException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int = message.hashCode()

    /**
     * Equality depends on message alone, so two instances with equal text are equal whatever their
     * stack traces.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidReactionValueException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): InvalidReactionValueException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: String? = null

        // Published for the inline copy, which seeds a new Builder with this instance's message
        // before applying the caller's changes.
        @PublishedApi
        internal constructor(x: InvalidReactionValueException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidReactionValueException = InvalidReactionValueException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
