/*
 * Models the CodeCommit error returned when a request omits a comment ID. A Builder collects the
 * single optional message, and the private constructor passes it to CodeCommitException and then
 * tags the inherited metadata with the client error type. Instances compare, hash and print by
 * message only.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The comment ID is missing or null. A comment ID is required.
 */
public class CommentIdRequiredException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        // The ErrorType attribute marks this as a caller-side fault; it is set on every instance
        // because the only constructor runs this block.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        @OptIn(ExperimentalStdlibApi::class)
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.codecommit.model.CommentIdRequiredException = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("CommentIdRequiredException(")
        append("message=$message")
        append(")")
    }

    public override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    /**
     * For example, two instances built with message = "missing" are equal and share a hash code,
     * while an instance with a null message equals only another instance with a null message.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentIdRequiredException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.codecommit.model.CommentIdRequiredException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.codecommit.model.CommentIdRequiredException) {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.codecommit.model.CommentIdRequiredException = CommentIdRequiredException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
