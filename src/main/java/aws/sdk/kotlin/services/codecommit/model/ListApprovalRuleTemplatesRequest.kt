package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Created only through a Builder. Fields are read from it once, so later builder changes never
 * reach a built request.
 */
class ListApprovalRuleTemplatesRequest private constructor(builder: Builder) {
    /**
     * The maximum number of results to return in the response.
     */
    val maxResults: Int? = builder.maxResults

    /**
     * An enumeration token that, when provided in a request, returns the next batch of the results.
     */
    val nextToken: String? = builder.nextToken

    override fun toString(): String = buildString {
        append("ListApprovalRuleTemplatesRequest(")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    /**
     * Mirrors equals field for field, with null counting as 0; e.g. maxResults=5, nextToken=null
     * gives 31*5+0 = 155.
     */
    override fun hashCode(): Int {
        var result = maxResults?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListApprovalRuleTemplatesRequest

        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): ListApprovalRuleTemplatesRequest = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ListApprovalRuleTemplatesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        /**
         * The maximum number of results to return in the response.
         */
        var maxResults: Int? = null

        /**
         * An enumeration token that, when provided in a request, returns the next batch of the results.
         */
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListApprovalRuleTemplatesRequest) : this() {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListApprovalRuleTemplatesRequest = ListApprovalRuleTemplatesRequest(this)

        /**
         * Returns the builder unchanged; no field is adjusted.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
