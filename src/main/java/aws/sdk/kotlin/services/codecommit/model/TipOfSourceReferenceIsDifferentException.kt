/*
 * Models a CodeCommit error whose only data is an optional message. Callers build it through the
 * companion invoke or through copy, and each fills a Builder that the private constructor reads.
 * On creation the init block records the error type as Client in the inherited error metadata.
 * toString, hashCode and equals all look only at the message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class TipOfSourceReferenceIsDifferentException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // Runs on every construction path, so each instance reports itself as a Client error in
        // its metadata map.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }
    override fun toString(): String = buildString {
        append("TipOfSourceReferenceIsDifferentException(")
        append("message=$message")
        append(")")
    }
    override fun hashCode(): Int {
        // A null message hashes to 0, which keeps hashCode consistent with equals, where two null
        // messages compare equal.
        return message?.hashCode() ?: 0
    }
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TipOfSourceReferenceIsDifferentException

        if (message != other.message) return false

        return true
    }

    /**
     * The Builder starts with this instance's message, so calling copy with no block gives a new
     * object that is equal to this one.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): TipOfSourceReferenceIsDifferentException = Builder(this).apply(block).build()
    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: TipOfSourceReferenceIsDifferentException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): TipOfSourceReferenceIsDifferentException = TipOfSourceReferenceIsDifferentException(this)
        internal fun correctErrors(): Builder {

            return this
        }
    }
    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): TipOfSourceReferenceIsDifferentException = Builder().apply(block).build()
    }
}
