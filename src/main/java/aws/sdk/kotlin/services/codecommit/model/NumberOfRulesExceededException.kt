/*
 * Defines a client-classified error that holds only an optional message and is created by running
 * a block on a Builder through the companion invoke or copy. Every instance passes through the
 * private constructor, where its error metadata is tagged.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class NumberOfRulesExceededException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client

    }

    override fun toString(): String = buildString {
        append("NumberOfRulesExceededException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NumberOfRulesExceededException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): NumberOfRulesExceededException {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        /**
         * Allows NumberOfRulesExceededException { message = "..." }. A block that sets nothing
         * yields an instance with a null message, which toString prints as message=null.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): NumberOfRulesExceededException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()
        /**
         * Marked PublishedApi because the public inline copy calls it, so it must be reachable
         * from inlined call sites outside this module.
         */
        @PublishedApi
        internal constructor(x: NumberOfRulesExceededException) {
            this.message = x.message
        }
        @PublishedApi
        internal fun build(): NumberOfRulesExceededException = NumberOfRulesExceededException(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
