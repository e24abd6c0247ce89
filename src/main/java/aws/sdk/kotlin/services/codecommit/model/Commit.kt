/*
 * An immutable commit record: the ids of the commit, its tree and its parents, the message, the
 * author and committer, and extra data text. All fields are nullable and are copied from a Builder
 * by module code.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Commit private constructor(builder: Builder) {
    public val commitId: String? = builder.commitId
    public val treeId: String? = builder.treeId
    /**
     * Parent ids as given to the builder. Null means the field was unset, which is different from
     * an empty list.
     */
    public val parents: List<String>? = builder.parents
    public val message: String? = builder.message
    public val author: UserInfo? = builder.author
    public val committer: UserInfo? = builder.committer
    public val additionalData: String? = builder.additionalData

    @SdkDsl
    public class Builder {
        public var commitId: String? = null
        public var treeId: String? = null
        public var parents: List<String>? = null
        public var message: String? = null
        public var author: UserInfo? = null
        public var committer: UserInfo? = null
        public var additionalData: String? = null

        internal fun build(): Commit = Commit(this)

        /**
         * Returns the builder without changing any field.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
