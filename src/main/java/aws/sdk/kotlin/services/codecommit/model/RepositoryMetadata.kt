/*
 * Holds a repository's descriptive data as an immutable value: account, ARN, clone URLs, creation
 * and last-modified times, default branch, KMS key ID, description, ID and name. The Builder's
 * constructor is internal, so only this module can build one, and every property is nullable.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import java.time.Instant

public class RepositoryMetadata private constructor(builder: Builder) {
    public val accountId: String? = builder.accountId
    public val arn: String? = builder.arn
    public val cloneUrlHttp: String? = builder.cloneUrlHttp
    public val cloneUrlSsh: String? = builder.cloneUrlSsh
    /**
     * Instant values are kept as given; nothing checks the order of creationDate and
     * lastModifiedDate.
     */
    public val creationDate: Instant? = builder.creationDate
    public val defaultBranch: String? = builder.defaultBranch
    public val kmsKeyId: String? = builder.kmsKeyId
    public val lastModifiedDate: Instant? = builder.lastModifiedDate
    public val repositoryDescription: String? = builder.repositoryDescription
    public val repositoryId: String? = builder.repositoryId
    public val repositoryName: String? = builder.repositoryName

    @SdkDsl
    public class Builder internal constructor() {
        public var accountId: String? = null
        public var arn: String? = null
        public var cloneUrlHttp: String? = null
        public var cloneUrlSsh: String? = null
        public var creationDate: Instant? = null
        public var defaultBranch: String? = null
        public var kmsKeyId: String? = null
        public var lastModifiedDate: Instant? = null
        public var repositoryDescription: String? = null
        public var repositoryId: String? = null
        public var repositoryName: String? = null

        internal fun build(): RepositoryMetadata = RepositoryMetadata(this)

        /**
         * Returns this builder unchanged, so no field is required before build().
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
