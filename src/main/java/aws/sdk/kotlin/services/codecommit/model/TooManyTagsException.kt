/*
 * Represents a CodeCommit Client error with nothing but an optional message. Instances come only
 * from a Builder, reached through invoke or copy. The init block records the Client error type,
 * and equality, hashing and toString depend only on the message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class TooManyTagsException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // Stores the error type in the inherited metadata map, where it can be read back through
        // the ErrorType key.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }
    override fun toString(): String = buildString {
        append("TooManyTagsException(")
        append("message=$message")
        append(")")
    }
    override fun hashCode(): Int {
        // Returns 0 when the message is null, and the message's own hash otherwise.
        return message?.hashCode() ?: 0
    }
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TooManyTagsException

        if (message != other.message) return false

        return true
    }

    /**
     * The existing message is copied into the Builder first, and the block can then change it.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): TooManyTagsException = Builder(this).apply(block).build()
    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: TooManyTagsException) : this() {
            this.message = x.message
        }

        // build is the only caller of the private constructor, and it makes a new instance from
        // whatever the builder holds at that point.
        @PublishedApi
        internal fun build(): TooManyTagsException = TooManyTagsException(this)
        internal fun correctErrors(): Builder {

            return this
        }
    }
    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): TooManyTagsException = Builder().apply(block).build()
    }
}
