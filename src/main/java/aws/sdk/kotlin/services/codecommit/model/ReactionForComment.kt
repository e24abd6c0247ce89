/*
 * Stores a ReactionValueFormats, a list of users and a count, copied once from a Builder into
 * read-only properties.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * One reaction value on a comment, and the users who reacted with it.
 */
public class ReactionForComment private constructor(builder: Builder) {
    public val reaction: ReactionValueFormats? = builder.reaction
    /**
     * Keeps the builder's list reference as it is, so if that list is mutable and changes after
     * build(), the change shows up here.
     */
    public val reactionUsers: List<String>? = builder.reactionUsers
    /**
     * Nullable, so an unset count reads as null rather than 0.
     */
    public val reactionsFromDeletedUsersCount: Int? = builder.reactionsFromDeletedUsersCount

    @SdkDsl
    public class Builder {
        public var reaction: ReactionValueFormats? = null
        public var reactionUsers: List<String>? = null
        public var reactionsFromDeletedUsersCount: Int? = null

        internal fun build(): ReactionForComment = ReactionForComment(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
