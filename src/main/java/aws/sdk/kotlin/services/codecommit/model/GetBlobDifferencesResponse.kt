/*
 * Carries the result of a blob-differences call: two blob sizes, a list of DiffHunk values, a
 * binary flag and an optional continuation token. Unlike the request, hunks and isBinary are
 * required. The constructor throws IllegalArgumentException when the builder leaves either of them
 * null, while both sizes default to 0 in the Builder. correctErrors can run before build() to put
 * in an empty list and false, so that construction succeeds. copy and the companion invoke both go
 * through the Builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

class GetBlobDifferencesResponse private constructor(builder: Builder) {
    val afterBlobSize: Long = builder.afterBlobSize
    val beforeBlobSize: Long = builder.beforeBlobSize
    /**
     * requireNotNull throws IllegalArgumentException with this message when the builder's hunks is
     * still null.
     */
    val hunks: List<DiffHunk> = requireNotNull(builder.hunks) { "A non-null value must be provided for hunks" }
    val isBinary: Boolean = requireNotNull(builder.isBinary) { "A non-null value must be provided for isBinary" }
    val nextToken: String? = builder.nextToken

    inline fun copy(block: Builder.() -> Unit = {}): GetBlobDifferencesResponse = Builder(this).apply(block).build()

    override fun toString(): String = buildString {
        append("GetBlobDifferencesResponse(")
        append("afterBlobSize=$afterBlobSize,")
        append("beforeBlobSize=$beforeBlobSize,")
        append("hunks=$hunks,")
        append("isBinary=$isBinary,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): Int {
        var result = afterBlobSize.hashCode()
        result = 31 * result + (beforeBlobSize.hashCode())
        result = 31 * result + (hunks.hashCode())
        result = 31 * result + (isBinary.hashCode())
        result = 31 * result + (nextToken.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetBlobDifferencesResponse

        if (afterBlobSize != other.afterBlobSize) return false
        if (beforeBlobSize != other.beforeBlobSize) return false
        // List equality compares element by element, in order, using DiffHunk.equals.
        if (hunks != other.hunks) return false
        if (isBinary != other.isBinary) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetBlobDifferencesResponse = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder @PublishedApi internal constructor() {
        /**
         * Sizes are non-null and start at 0, so a size that was never set cannot be told apart
         * from a real size of 0.
         */
        var afterBlobSize: Long = 0
        var beforeBlobSize: Long = 0
        var hunks: List<DiffHunk>? = null
        var isBinary: Boolean? = null
        var nextToken: String? = null

        @PublishedApi internal constructor(x: GetBlobDifferencesResponse) : this() {
            this.afterBlobSize = x.afterBlobSize
            this.beforeBlobSize = x.beforeBlobSize
            // Assigns the same list reference, so the builder and the source response share one
            // hunks list.
            this.hunks = x.hunks
            this.isBinary = x.isBinary
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): GetBlobDifferencesResponse = GetBlobDifferencesResponse(this)

        // Fills required members with defaults so that build() succeeds
        internal fun correctErrors(): Builder {
            // Only null values are replaced; an explicitly set empty list or false is left as it
            // is.
            if (hunks == null) hunks = emptyList()
            if (isBinary == null) isBinary = false
            return this
        }
    }
}
