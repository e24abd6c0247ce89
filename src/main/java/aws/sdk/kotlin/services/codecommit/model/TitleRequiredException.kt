/*
 * Defines a CodeCommit Client error made only from a nullable message. The companion invoke and
 * copy both fill a Builder, and build passes it to the private constructor. The init block marks
 * the error type, and the value methods compare and print only the message.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class TitleRequiredException private constructor(builder: Builder) : CodeCommitException(builder.message) {
    init {
        // Every instance gets the Client error type on creation, whichever path built it.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }
    override fun toString(): String = buildString {
        append("TitleRequiredException(")
        append("message=$message")
        append(")")
    }
    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so instances of different error types never
        // compare equal, even when their messages match.
        if (other == null || this::class != other::class) return false

        other as TitleRequiredException

        if (message != other.message) return false

        return true
    }

    public fun copy(block: Builder.() -> kotlin.Unit = {}): TitleRequiredException = Builder(this).apply(block).build()
    @SdkDsl
    public class Builder {
        // Null by default, and build accepts a null message without complaint.
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()
        // Seeds a new Builder with the message of an existing instance, and copy relies on this.
        @PublishedApi
        internal constructor(x: TitleRequiredException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): TitleRequiredException = TitleRequiredException(this)
        internal fun correctErrors(): Builder {

            return this
        }
    }
    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): TitleRequiredException = Builder().apply(block).build()
    }
}
