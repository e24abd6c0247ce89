/*
 * Represents a client-classified service error whose whole state is an optional message. The
 * companion invoke and copy each run a configuration block on a Builder and pass it to the private
 * constructor, and equals, hashCode and toString all read only that message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class NumberOfRuleTemplatesExceededException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client

    }

    override fun toString(): String = buildString {
        append("NumberOfRuleTemplatesExceededException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means another exception type with the same message text is
        // never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as NumberOfRuleTemplatesExceededException

        if (message != other.message) return false

        return true
    }

    /**
     * Seeds a new Builder from this instance, so the block sees the current message and can
     * override it, while this instance is left as it was.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): NumberOfRuleTemplatesExceededException {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): NumberOfRuleTemplatesExceededException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: NumberOfRuleTemplatesExceededException) {
            this.message = x.message
        }
        @PublishedApi
        internal fun build(): NumberOfRuleTemplatesExceededException = NumberOfRuleTemplatesExceededException(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
