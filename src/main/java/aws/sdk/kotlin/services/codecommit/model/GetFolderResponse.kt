/*
 * Response describing a folder: a commit id, folder path and tree id, plus lists of File, Folder,
 * SubModule and SymbolicLink entries. Each field is read once from the Builder in the private
 * constructor. Builder changes made after build() therefore do not reach the response, though the
 * list objects themselves are shared.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetFolderResponse private constructor(builder: Builder) {
    public val commitId: String? = builder.commitId
    public val files: List<File>? = builder.files
    public val folderPath: String? = builder.folderPath
    public val subFolders: List<Folder>? = builder.subFolders
    public val subModules: List<SubModule>? = builder.subModules
    public val symbolicLinks: List<SymbolicLink>? = builder.symbolicLinks
    public val treeId: String? = builder.treeId

    @SdkDsl
    public class Builder {
        public var commitId: String? = null
        public var files: List<File>? = null
        public var folderPath: String? = null
        public var subFolders: List<Folder>? = null
        public var subModules: List<SubModule>? = null
        public var symbolicLinks: List<SymbolicLink>? = null
        public var treeId: String? = null

        internal fun build(): GetFolderResponse = GetFolderResponse(this)
    }
}
