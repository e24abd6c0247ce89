package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The comment was not created by the caller.
 */
public class CommentNotCreatedByCallerException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // Tags this error as a client-side fault in its error metadata, so handlers that branch on
        // error type treat it as a caller problem.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Creates a new [CommentNotCreatedByCallerException]
         *
         * @param [block] lambda which configures individual properties of the [Builder]
         * @return the configured [CommentNotCreatedByCallerException]
         */
        public operator fun invoke(block: Builder.() -> Unit): CommentNotCreatedByCallerException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CommentNotCreatedByCallerException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        // Hashes only the message, matching equals; a null message hashes to 0.
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not just a compatible type.
        if (other == null || this::class != other::class) return false

        other as CommentNotCreatedByCallerException

        if (message != other.message) return false

        return true
    }

    /**
     * Copy exception with property values of the original exception as default values.
     *
     * @param [block] lambda which can be used to replace copied values of the original exception.
     * @return a new [CommentNotCreatedByCallerException]
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CommentNotCreatedByCallerException  {
        // The builder starts with this exception's message, so a block that sets nothing yields an
        // equal copy.
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: CommentNotCreatedByCallerException) : this() {
            this.message = x.message
        }

        public var message: String? = null

        @PublishedApi
        internal fun build(): CommentNotCreatedByCallerException = CommentNotCreatedByCallerException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
