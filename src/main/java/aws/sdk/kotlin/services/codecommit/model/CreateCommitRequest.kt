/*
 * Request input for making a commit: author details, branch, message, parent commit id,
 * repository, and three lists of file changes to put, delete or set modes on. Callers build it
 * through the companion invoke. Every field is nullable and stays null unless the block sets it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateCommitRequest private constructor(builder: Builder) {
    public val authorName: String? = builder.authorName
    public val branchName: String? = builder.branchName
    public val commitMessage: String? = builder.commitMessage
    public val deleteFiles: List<DeleteFileEntry>? = builder.deleteFiles
    public val email: String? = builder.email
    /**
     * A nullable Boolean, so null means not set, which is separate from an explicit false.
     */
    public val keepEmptyFolders: Boolean? = builder.keepEmptyFolders
    public val parentCommitId: String? = builder.parentCommitId
    /**
     * List fields keep the same list object the builder held, in its order.
     */
    public val putFiles: List<PutFileEntry>? = builder.putFiles
    public val repositoryName: String? = builder.repositoryName
    public val setFileModes: List<SetFileModeEntry>? = builder.setFileModes

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateCommitRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var authorName: String? = null
        public var branchName: String? = null
        public var commitMessage: String? = null
        public var deleteFiles: List<DeleteFileEntry>? = null
        public var email: String? = null
        public var keepEmptyFolders: Boolean? = null
        public var parentCommitId: String? = null
        public var putFiles: List<PutFileEntry>? = null
        public var repositoryName: String? = null
        public var setFileModes: List<SetFileModeEntry>? = null

        internal fun build(): CreateCommitRequest = CreateCommitRequest(this)
    }
}
