/*
 * Request naming a commit specifier, folder path and repository, each optional. Through the
 * companion invoke and Builder.build(), GetFolderRequest { folderPath = "src" } yields a request
 * with the other two fields null.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetFolderRequest private constructor(builder: Builder) {
    public val commitSpecifier: String? = builder.commitSpecifier
    public val folderPath: String? = builder.folderPath
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetFolderRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var commitSpecifier: String? = null
        public var folderPath: String? = null
        public var repositoryName: String? = null

        internal fun build(): GetFolderRequest = GetFolderRequest(this)
    }
}
