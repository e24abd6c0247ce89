/*
 * Read-only holder of two path strings and a tree id, filled from a public Builder. Because
 * build() is internal, only this module can turn the builder into a Folder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Folder private constructor(builder: Builder) {
    public val absolutePath: String? = builder.absolutePath
    public val relativePath: String? = builder.relativePath
    public val treeId: String? = builder.treeId

    @SdkDsl
    public class Builder {
        public var absolutePath: String? = null
        public var relativePath: String? = null
        public var treeId: String? = null

        internal fun build(): Folder = Folder(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
