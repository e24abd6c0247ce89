package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Created only through a Builder. Every field may be null, including repositoryName, since build
 * checks nothing.
 */
class ListAssociatedApprovalRuleTemplatesForRepositoryRequest private constructor(builder: Builder) {
    /**
     * The maximum number of results to return in the response.
     */
    val maxResults: Int? = builder.maxResults

    /**
     * An enumeration token that, when provided in a request, returns the next batch of the results.
     */
    val nextToken: String? = builder.nextToken

    /**
     * The name of the repository for which you want to list all associated approval rule templates.
     */
    val repositoryName: String? = builder.repositoryName

    override fun toString(): String = buildString {
        append("ListAssociatedApprovalRuleTemplatesForRepositoryRequest(")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    /**
     * Mirrors equals field for field. Each step multiplies by 31, so field order matters; e.g.
     * maxResults=2 with the other fields null gives 2*31*31 = 1922.
     */
    override fun hashCode(): Int {
        var result = maxResults?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListAssociatedApprovalRuleTemplatesForRepositoryRequest

        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * Starts from this request's values. The block only overrides what it sets, and this instance
     * is left unchanged.
     */
    inline fun copy(block: Builder.() -> Unit = {}): ListAssociatedApprovalRuleTemplatesForRepositoryRequest = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ListAssociatedApprovalRuleTemplatesForRepositoryRequest = Builder().apply(block).build()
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

        /**
         * The name of the repository for which you want to list all associated approval rule templates.
         */
        var repositoryName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListAssociatedApprovalRuleTemplatesForRepositoryRequest) : this() {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): ListAssociatedApprovalRuleTemplatesForRepositoryRequest = ListAssociatedApprovalRuleTemplatesForRepositoryRequest(this)

        /**
         * Returns the builder unchanged; a missing repositoryName stays null.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
