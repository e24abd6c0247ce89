/*
 * Request with a repository name and description text; a caller writes
 * UpdateRepositoryDescriptionRequest { ... }, and the companion invoke applies that block to a new
 * Builder before building.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateRepositoryDescriptionRequest private constructor(builder: Builder) {
    /**
     * Null when not set in the block; no default is applied.
     */
    public val repositoryDescription: String? = builder.repositoryDescription
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateRepositoryDescriptionRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var repositoryDescription: String? = null
        public var repositoryName: String? = null

        internal fun build(): UpdateRepositoryDescriptionRequest = UpdateRepositoryDescriptionRequest(this)
    }
}
