/*
 * Models the error for a path that is not valid as a CodeCommitException holding just a message. A
 * Builder collects the message, either from the companion invoke block or from an existing
 * instance through copy. Then build hands it to the private constructor, whose init marks the
 * error as a client type.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The specified path is not valid.
 */
class InvalidPathException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidPathException(")
        append("message=$message")
        append(")")
    }

    /**
     * Uses Kotlin's hashCode for nullable values, so a null message hashes to 0. This matches
     * equals, which also compares only the message.
     */
    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidPathException
        if (message != other.message) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): InvalidPathException {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor() {
        var message: String? = null

        @PublishedApi
        internal constructor(x: InvalidPathException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidPathException = InvalidPathException(this)

        /**
         * Returns this same builder unchanged, so it can be chained before build.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
