/*
 * Read-only record of a blob id, a Commit, a path and a list of child revision strings. Each is
 * taken from the Builder at construction and is null when unset.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class FileVersion private constructor(builder: Builder) {
    public val blobId: String? = builder.blobId
    public val commit: Commit? = builder.commit
    public val path: String? = builder.path
    /**
     * Keeps the builder's list reference as is, so the list object is shared with the builder
     * rather than copied.
     */
    public val revisionChildren: List<String>? = builder.revisionChildren

    @SdkDsl
    public class Builder {
        public var blobId: String? = null
        public var commit: Commit? = null
        public var path: String? = null
        public var revisionChildren: List<String>? = null

        internal fun build(): FileVersion = FileVersion(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
