/*
 * Holds the inputs for posting a comment on a comparison between two commits: the commit ids, a
 * token, the text, an optional Location and the repository. The companion's invoke builds it from
 * a DSL block, and every field is nullable and unchecked.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PostCommentForComparedCommitRequest private constructor(builder: Builder) {
    public val afterCommitId: String? = builder.afterCommitId
    public val beforeCommitId: String? = builder.beforeCommitId
    public val clientRequestToken: String? = builder.clientRequestToken
    public val content: String? = builder.content
    /**
     * Takes a Location built separately, for example Location { filePath = "a.txt"; filePosition =
     * 3 }; a null location is accepted as is.
     */
    public val location: Location? = builder.location
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        /**
         * Creates a Builder, applies the block and builds at once. Setting only content and
         * repositoryName leaves the other four fields null.
         */
        public operator fun invoke(block: Builder.() -> Unit): PostCommentForComparedCommitRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var afterCommitId: String? = null
        public var beforeCommitId: String? = null
        public var clientRequestToken: String? = null
        public var content: String? = null
        public var location: Location? = null
        public var repositoryName: String? = null

        internal fun build(): PostCommentForComparedCommitRequest = PostCommentForComparedCommitRequest(this)
    }
}
