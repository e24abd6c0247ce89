/*
 * The result of creating a commit: the commit and tree ids, plus file metadata lists for added,
 * deleted and updated files. Module code fills the public Builder and calls build().
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateCommitResponse private constructor(builder: Builder) {
    public val commitId: String? = builder.commitId
    public val filesAdded: List<FileMetadata>? = builder.filesAdded
    public val filesDeleted: List<FileMetadata>? = builder.filesDeleted
    public val filesUpdated: List<FileMetadata>? = builder.filesUpdated
    public val treeId: String? = builder.treeId

    @SdkDsl
    public class Builder {
        public var commitId: String? = null
        public var filesAdded: List<FileMetadata>? = null
        public var filesDeleted: List<FileMetadata>? = null
        public var filesUpdated: List<FileMetadata>? = null
        public var treeId: String? = null

        internal fun build(): CreateCommitResponse = CreateCommitResponse(this)

        /**
         * Returns this builder unchanged so it can be chained.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
