/*
 * An immutable comment record with its author, content, timestamps, deletion flag, reply target
 * and reactions, all nullable. Callers fill a Builder through the inline companion invoke, which
 * then calls build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A comment: on a comparison of two commits, or on a pull request.
 */
public class Comment private constructor(builder: Builder) {
    public val authorArn: String? = builder.authorArn
    public val callerReactions: List<String>? = builder.callerReactions
    public val clientRequestToken: String? = builder.clientRequestToken
    public val commentId: String? = builder.commentId
    public val content: String? = builder.content
    public val creationDate: java.time.Instant? = builder.creationDate
    public val deleted: Boolean? = builder.deleted
    public val inReplyTo: String? = builder.inReplyTo
    public val lastModifiedDate: java.time.Instant? = builder.lastModifiedDate
    /**
     * Stores the same map object the builder held, so a mutable map that is changed after build()
     * shows the change here too.
     */
    public val reactionCounts: Map<String, Int>? = builder.reactionCounts

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): Comment = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var authorArn: String? = null
        public var callerReactions: List<String>? = null
        public var clientRequestToken: String? = null
        public var commentId: String? = null
        public var content: String? = null
        public var creationDate: java.time.Instant? = null
        public var deleted: Boolean? = null
        public var inReplyTo: String? = null
        public var lastModifiedDate: java.time.Instant? = null
        public var reactionCounts: Map<String, Int>? = null

        @PublishedApi
        internal fun build(): Comment = Comment(this)

        /**
         * Returns this builder with nothing changed.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
