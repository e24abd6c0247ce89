/*
 * Carries the CodeCommit error reported when no comment matches a given ID. Construction always
 * goes through the nested Builder: the companion invoke applies a caller's lambda to a new
 * builder, and build hands that builder to the private constructor. The constructor forwards the
 * message to CodeCommitException and marks the error as client-side.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * No comment exists with the provided ID.
 */
public class CommentDoesNotExistException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Lets callers write CommentDoesNotExistException { message = "..." }; the lambda runs on
         * a fresh builder whose message starts as null.
         */
        @OptIn(ExperimentalStdlibApi::class)
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.codecommit.model.CommentDoesNotExistException = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("CommentDoesNotExistException(")
        append("message=$message")
        append(")")
    }

    public override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentDoesNotExistException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.codecommit.model.CommentDoesNotExistException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        // This field is optional; if it is left null, the exception has no message and toString
        // shows message=null.
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.codecommit.model.CommentDoesNotExistException) {
            this.message = x.message
        }

        // Because the class constructor is private, build is the only path from a builder to an
        // exception.
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.codecommit.model.CommentDoesNotExistException = CommentDoesNotExistException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
