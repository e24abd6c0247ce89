/*
 * Holds the parameters of a blob-differences request as an immutable value that is filled in
 * through a mutable Builder. Callers create it with the companion invoke and a builder block. They
 * derive a variant with copy, which seeds a Builder from an existing instance, applies the block
 * and builds a new object, leaving the original unchanged. All seven properties are nullable and
 * build() checks none of them, so an empty block yields an instance with every field null. equals,
 * hashCode and toString each cover all seven properties.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetBlobDifferencesRequest private constructor(builder: Builder) {
    val afterBlobId: String? = builder.afterBlobId
    val beforeBlobId: String? = builder.beforeBlobId
    val contextLines: Int? = builder.contextLines
    val ignoreWhitespace: Boolean? = builder.ignoreWhitespace
    val maxResults: Int? = builder.maxResults
    val nextToken: String? = builder.nextToken
    val repositoryName: String? = builder.repositoryName

    /**
     * Builder(this) carries over every field, so fields the block does not touch keep their
     * current values; the default empty block returns an equal but distinct instance.
     */
    inline fun copy(block: Builder.() -> Unit = {}): GetBlobDifferencesRequest = Builder(this).apply(block).build()

    override fun toString(): String = buildString {
        append("GetBlobDifferencesRequest(")
        append("afterBlobId=$afterBlobId,")
        append("beforeBlobId=$beforeBlobId,")
        append("contextLines=$contextLines,")
        append("ignoreWhitespace=$ignoreWhitespace,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    override fun hashCode(): Int {
        // Nullable hashCode() gives 0 for null, so an unset String field adds nothing before the
        // next multiply by 31.
        var result = afterBlobId.hashCode()
        result = 31 * result + (beforeBlobId.hashCode())
        // Int fields are folded in by value, with null treated as 0, so contextLines of null and
        // of 0 hash alike even though equals tells them apart.
        result = 31 * result + (contextLines ?: 0)
        result = 31 * result + (ignoreWhitespace.hashCode())
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken.hashCode())
        result = 31 * result + (repositoryName.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class; a null other yields a null class here and so
        // returns false.
        if (javaClass != other?.javaClass) return false

        other as GetBlobDifferencesRequest

        if (afterBlobId != other.afterBlobId) return false
        if (beforeBlobId != other.beforeBlobId) return false
        if (contextLines != other.contextLines) return false
        if (ignoreWhitespace != other.ignoreWhitespace) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetBlobDifferencesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor() {
        var afterBlobId: String? = null
        var beforeBlobId: String? = null
        var contextLines: Int? = null
        var ignoreWhitespace: Boolean? = null
        var maxResults: Int? = null
        var nextToken: String? = null
        var repositoryName: String? = null

        /**
         * Used only by copy to seed a builder with every field of an existing request.
         */
        @PublishedApi internal constructor(x: GetBlobDifferencesRequest) : this() {
            this.afterBlobId = x.afterBlobId
            this.beforeBlobId = x.beforeBlobId
            this.contextLines = x.contextLines
            this.ignoreWhitespace = x.ignoreWhitespace
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): GetBlobDifferencesRequest = GetBlobDifferencesRequest(this)

        /**
         * Returns the builder unchanged, because build() has no required field that could fail.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
