/*
 * Request describing a file deletion in a repository branch, with commit details (parent commit
 * ID, message, author name and email) and a keepEmptyFolders flag; every field is nullable and
 * copied from the builder when build runs.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteFileRequest private constructor(builder: Builder) {
    public val branchName: String? = builder.branchName
    public val commitMessage: String? = builder.commitMessage
    public val email: String? = builder.email
    public val filePath: String? = builder.filePath
    /**
     * A nullable Boolean, so an unset value (null) stays distinct from an explicit false.
     */
    public val keepEmptyFolders: Boolean? = builder.keepEmptyFolders
    public val name: String? = builder.name
    public val parentCommitId: String? = builder.parentCommitId
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        /**
         * Example: DeleteFileRequest { filePath = "a.txt"; keepEmptyFolders = true } leaves the
         * other six fields null.
         */
        public operator fun invoke(block: Builder.() -> Unit): DeleteFileRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var branchName: String? = null
        public var commitMessage: String? = null
        public var email: String? = null
        public var filePath: String? = null
        public var keepEmptyFolders: Boolean? = null
        public var name: String? = null
        public var parentCommitId: String? = null
        public var repositoryName: String? = null

        internal fun build(): DeleteFileRequest = DeleteFileRequest(this)
    }
}
