/*
 * Identifies one blob by its id and repository name as an immutable request built from a Builder
 * block. copy re-seeds a Builder from the instance, so unchanged fields carry over. Both fields
 * are nullable and build() checks neither of them.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetBlobRequest private constructor(builder: Builder) {
    val blobId: String? = builder.blobId
    val repositoryName: String? = builder.repositoryName

    inline fun copy(block: Builder.() -> Unit = {}): GetBlobRequest = Builder(this).apply(block).build()

    override fun toString(): String = buildString {
        append("GetBlobRequest(")
        append("blobId=$blobId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    override fun hashCode(): Int {
        // A null field hashes to 0; with both fields null the result is 31 * 0 + 0 = 0.
        var result = blobId.hashCode()
        result = 31 * result + (repositoryName.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetBlobRequest

        if (blobId != other.blobId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetBlobRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor() {
        var blobId: String? = null
        var repositoryName: String? = null

        @PublishedApi internal constructor(x: GetBlobRequest) : this() {
            this.blobId = x.blobId
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): GetBlobRequest = GetBlobRequest(this)

        /**
         * Returns the builder as it is, since nothing here needs a default for build() to succeed.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
