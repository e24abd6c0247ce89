/*
 * Returns the posted comment together with the before and after commit and blob ids, the Location
 * and the repository name. All seven fields are nullable. Callers can create the builder, but only
 * this module can build it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PostCommentForComparedCommitResponse private constructor(builder: Builder) {
    public val afterBlobId: String? = builder.afterBlobId
    public val afterCommitId: String? = builder.afterCommitId
    public val beforeBlobId: String? = builder.beforeBlobId
    public val beforeCommitId: String? = builder.beforeCommitId
    /**
     * Holds the Comment object returned for the post, or null when the builder never received one.
     */
    public val comment: Comment? = builder.comment
    /**
     * Refers to the same Location object that was set on the builder; a Location has no setters,
     * so it cannot change after it is built.
     */
    public val location: Location? = builder.location
    public val repositoryName: String? = builder.repositoryName

    @SdkDsl
    public class Builder {
        public var afterBlobId: String? = null
        public var afterCommitId: String? = null
        public var beforeBlobId: String? = null
        public var beforeCommitId: String? = null
        public var comment: Comment? = null
        public var location: Location? = null
        public var repositoryName: String? = null

        internal fun build(): PostCommentForComparedCommitResponse = PostCommentForComparedCommitResponse(this)

        /**
         * Returns this builder unchanged; none of the seven fields is defaulted or fixed here.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
