/*
 * Request pairing a repository name with a KMS key id, built by the companion invoke from a DSL
 * block applied to a fresh Builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateRepositoryEncryptionKeyRequest private constructor(builder: Builder) {
    /**
     * Stored as given; the string is not checked or parsed here.
     */
    public val kmsKeyId: String? = builder.kmsKeyId
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateRepositoryEncryptionKeyRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var kmsKeyId: String? = null
        public var repositoryName: String? = null

        internal fun build(): UpdateRepositoryEncryptionKeyRequest = UpdateRepositoryEncryptionKeyRequest(this)
    }
}
