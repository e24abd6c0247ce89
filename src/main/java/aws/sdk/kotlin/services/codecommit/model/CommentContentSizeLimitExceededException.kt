/*
 * Represents the CodeCommit error for a comment that is too large, and holds only an optional
 * message. Instances come from a Builder filled by a lambda, either fresh through the companion
 * invoke or seeded from an existing instance through copy. The message is handed to
 * CodeCommitException and drives equals, hashCode and toString.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The comment is too large.
 */
public class CommentContentSizeLimitExceededException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        @OptIn(ExperimentalStdlibApi::class)
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.codecommit.model.CommentContentSizeLimitExceededException = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("CommentContentSizeLimitExceededException(")
        append("message=$message")
        append(")")
    }

    public override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an exception of another CodeCommit type with
        // the same message is never equal. After this check only the message is compared, not the
        // cause or the stack trace.
        if (javaClass != other?.javaClass) return false

        other as CommentContentSizeLimitExceededException

        if (message != other.message) return false

        return true
    }

    /**
     * Builder(this) first copies the message, and then the block may overwrite it; with the
     * default empty block the result equals the original.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.codecommit.model.CommentContentSizeLimitExceededException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.codecommit.model.CommentContentSizeLimitExceededException) {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.codecommit.model.CommentContentSizeLimitExceededException = CommentContentSizeLimitExceededException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
