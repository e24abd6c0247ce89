/*
 * Defines the exception CodeCommit clients see when an operation targets a comment that was
 * already deleted. Every instance is built by a Builder whose message is passed up to
 * CodeCommitException, and the init block then marks the error as a client error. Value semantics
 * rest on the message alone.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * This comment has already been deleted.
 */
public class CommentDeletedException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        @OptIn(ExperimentalStdlibApi::class)
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.codecommit.model.CommentDeletedException = Builder().apply(block).build()
    }

    /**
     * Produces text such as CommentDeletedException(message=gone), or message=null when no message
     * was set.
     */
    public override fun toString(): String = buildString {
        append("CommentDeletedException(")
        append("message=$message")
        append(")")
    }

    public override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentDeletedException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.codecommit.model.CommentDeletedException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        // Seeds a builder from an existing exception for copy; because it is @PublishedApi
        // internal, the public inline copy can call it from inlined caller code.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.codecommit.model.CommentDeletedException) {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.codecommit.model.CommentDeletedException = CommentDeletedException(this)

        // Makes no changes and returns the same builder.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
