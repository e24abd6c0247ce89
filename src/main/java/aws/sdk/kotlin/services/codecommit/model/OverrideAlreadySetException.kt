/*
 * Models a CodeCommit client error that carries only an optional message. Instances come from the
 * companion invoke or from copy. Both fill a Builder and hand it to the private constructor, so
 * the Builder is the only way to set the message. Equality, hashing and the string form all depend
 * on that one message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class OverrideAlreadySetException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    /**
     * Runs on every construction and tags the error metadata with the Client error type.
     */
    init { sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client }


    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): aws.sdk.kotlin.services.codecommit.model.OverrideAlreadySetException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("OverrideAlreadySetException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, which matches equals treating two message-less instances as
        // equal.
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same runtime class keeps this error from equaling another exception
        // type that has the same message.
        if (other == null || this::class != other::class) return false

        other as OverrideAlreadySetException

        if (message != other.message) return false

        return true
    }

    /**
     * Seeds a Builder with this instance's message and then applies block. With the default empty
     * block, the result is a new instance equal to this one.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): aws.sdk.kotlin.services.codecommit.model.OverrideAlreadySetException = aws.sdk.kotlin.services.codecommit.model.OverrideAlreadySetException.Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: OverrideAlreadySetException): this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): OverrideAlreadySetException = OverrideAlreadySetException(this)

        internal fun correctErrors(): Builder = apply {

        }

    }

}
