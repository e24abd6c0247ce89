/*
 * Response holding a repository id plus kmsKeyId and originalKmsKeyId strings; both the Builder
 * constructor and build() are internal, so only module code can create one.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateRepositoryEncryptionKeyResponse private constructor(builder: Builder) {
    public val kmsKeyId: String? = builder.kmsKeyId
    public val originalKmsKeyId: String? = builder.originalKmsKeyId
    public val repositoryId: String? = builder.repositoryId

    @SdkDsl
    public class Builder internal constructor() {
        public var kmsKeyId: String? = null
        public var originalKmsKeyId: String? = null
        public var repositoryId: String? = null

        internal fun build(): UpdateRepositoryEncryptionKeyResponse = UpdateRepositoryEncryptionKeyResponse(this)

        /**
         * Returns the builder untouched; null ids remain null.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
