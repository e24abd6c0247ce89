/*
 * Result reporting the blob, commit and tree identifiers and the file path produced by a file
 * deletion; any caller can construct its builder, but build and correctErrors are internal to the
 * module.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteFileResponse private constructor(builder: Builder) {
    public val blobId: String? = builder.blobId
    public val commitId: String? = builder.commitId
    public val filePath: String? = builder.filePath
    public val treeId: String? = builder.treeId

    @SdkDsl
    public class Builder {
        public var blobId: String? = null
        public var commitId: String? = null
        public var filePath: String? = null
        public var treeId: String? = null

        internal fun build(): DeleteFileResponse = DeleteFileResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
