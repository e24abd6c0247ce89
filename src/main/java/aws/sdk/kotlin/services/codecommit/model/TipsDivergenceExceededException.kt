/*
 * Describes a CodeCommit error that carries just a nullable message and is tagged as a Client
 * error when it is constructed. A Builder gathers the message, and the private constructor is
 * reached only through build. Because equality and hashing look at the message alone, two
 * instances with the same text compare equal.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class TipsDivergenceExceededException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // The base class is built with builder.message before this block stores the error type.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }
    override fun toString(): String = buildString {
        append("TipsDivergenceExceededException(")
        append("message=$message")
        append(")")
    }
    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TipsDivergenceExceededException

        if (message != other.message) return false

        return true
    }

    /**
     * copy seeds a Builder from this instance before the block runs, so any field the block leaves
     * untouched keeps its current value.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): TipsDivergenceExceededException = Builder(this).apply(block).build()
    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: TipsDivergenceExceededException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): TipsDivergenceExceededException = TipsDivergenceExceededException(this)
        // Returns the same builder without changing it, because the single optional field has
        // nothing to correct.
        internal fun correctErrors(): Builder {

            return this
        }
    }
    public companion object {
        /**
         * The Builder starts empty, so the message stays null unless the block assigns it.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): TipsDivergenceExceededException = Builder().apply(block).build()
    }
}
