/*
 * Models a client-side error that holds nothing but an optional message. Instances come only from
 * its Builder, reached through the companion invoke or copy.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The Amazon Resource Name (ARN) of the user is not valid.
 */
public class InvalidReactionUserArnException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Runs the block on a fresh Builder whose message starts as null, so leaving it unset
         * gives an exception with a null message.
         */
        public operator fun invoke(block: Builder.() -> Unit): InvalidReactionUserArnException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidReactionUserArnException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match rather than an is-check, so other exception types with the
        // same message are never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as InvalidReactionUserArnException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): InvalidReactionUserArnException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: String? = null

        @PublishedApi
        internal constructor(x: InvalidReactionUserArnException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidReactionUserArnException = InvalidReactionUserArnException(this)

        // Makes no change and returns the same builder, leaving message as it was set.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
