/*
 * Models the CodeCommit error raised when comment content is missing, as an exception built
 * through a DSL Builder. The companion invoke and copy both fill a Builder and call build, which
 * passes the builder's message to the CodeCommitException constructor. Equality, hashing and
 * toString depend only on that message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Input value is required.
 */
public class CommentContentRequiredException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    /**
     * Runs after the superclass constructor and tags the inherited error metadata, so this error
     * is classed as a client fault rather than a service fault.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        @OptIn(ExperimentalStdlibApi::class)
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.codecommit.model.CommentContentRequiredException = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("CommentContentRequiredException(")
        append("message=$message")
        append(")")
    }

    public override fun hashCode(): Int {
        // A null message hashes to 0, which agrees with equals treating two null messages as
        // equal.
        return message?.hashCode() ?: 0
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentContentRequiredException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.codecommit.model.CommentContentRequiredException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.codecommit.model.CommentContentRequiredException) {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.codecommit.model.CommentContentRequiredException = CommentContentRequiredException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
