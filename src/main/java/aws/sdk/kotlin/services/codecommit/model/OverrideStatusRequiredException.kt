/*
 * Represents a CodeCommit client error that holds nothing but an optional message. The companion
 * invoke and copy both build through the Builder, which is the sole path to the private
 * constructor. equals, hashCode and toString rely only on message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class OverrideStatusRequiredException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    /**
     * Each new instance gets the Client error type written into its error metadata attributes.
     */
    init { sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client }


    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): aws.sdk.kotlin.services.codecommit.model.OverrideStatusRequiredException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("OverrideStatusRequiredException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        // Any null message maps to hash 0, consistent with equals, where two null messages compare
        // equal.
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass or sibling exception never compares equal, even
        // with an identical message.
        if (other == null || this::class != other::class) return false

        other as OverrideStatusRequiredException

        if (message != other.message) return false

        return true
    }

    /**
     * Builder(this) copies the current message first, so block only needs to set what should
     * change. Leaving it empty gives an equal copy.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): aws.sdk.kotlin.services.codecommit.model.OverrideStatusRequiredException = aws.sdk.kotlin.services.codecommit.model.OverrideStatusRequiredException.Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: OverrideStatusRequiredException): this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): OverrideStatusRequiredException = OverrideStatusRequiredException(this)

        internal fun correctErrors(): Builder = apply {

        }

    }

}
