/*
 * Describes a client-fault exception with an optional message. A Builder collects the message, and
 * build passes it to the CodeCommitException constructor.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The specified reference name is not valid.
 */
public class InvalidReferenceNameException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    /**
     * Runs on every construction path, since all of them go through build, and tags the metadata
     * error type as Client.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): InvalidReferenceNameException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidReferenceNameException(")
        append("message=$message")
        append(")")
    }

    /**
     * Hashes message only, consistent with equals. A null message gives 0.
     */
    override fun hashCode(): Int = message.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidReferenceNameException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): InvalidReferenceNameException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        // Stays null unless the block or copy sets it, and the exception accepts a null message.
        public var message: String? = null

        @PublishedApi
        internal constructor(x: InvalidReferenceNameException) : this() {
            this.message = x.message
        }

        // Published so the inline copy can reach the private constructor through it.
        @PublishedApi
        internal fun build(): InvalidReferenceNameException = InvalidReferenceNameException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
