package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A reaction value in its three forms: the emoji, its short code and its Unicode code point.
 */
public class ReactionValueFormats private constructor(builder: Builder) {
    public val emoji: String? = builder.emoji
    public val shortCode: String? = builder.shortCode
    public val unicode: String? = builder.unicode

    @SdkDsl
    public class Builder {
        public var emoji: String? = null
        public var shortCode: String? = null
        public var unicode: String? = null

        internal fun build(): ReactionValueFormats = ReactionValueFormats(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
