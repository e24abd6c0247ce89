package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Created only through a Builder. An empty template list is not equal to a null one.
 */
class ListApprovalRuleTemplatesResponse private constructor(builder: Builder) {
    /**
     * The names of all approval rule templates in the AWS Region.
     */
    val approvalRuleTemplateNames: List<String>? = builder.approvalRuleTemplateNames

    /**
     * An enumeration token that allows the operation to batch the next results of the operation.
     */
    val nextToken: String? = builder.nextToken

    override fun toString(): String = buildString {
        append("ListApprovalRuleTemplatesResponse(")
        append("approvalRuleTemplateNames=$approvalRuleTemplateNames,")
        append("nextToken=$nextToken")
        append(")")
    }

    /**
     * With both fields null the hash is 0. The list's hash and equality depend on element order.
     */
    override fun hashCode(): Int {
        var result = approvalRuleTemplateNames?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListApprovalRuleTemplatesResponse

        if (approvalRuleTemplateNames != other.approvalRuleTemplateNames) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * Copies the list reference, not its elements, so the copy shares the same list unless the
     * block assigns a new one.
     */
    inline fun copy(block: Builder.() -> Unit = {}): ListApprovalRuleTemplatesResponse = Builder(this).apply(block).build()
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): ListApprovalRuleTemplatesResponse = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {
        /**
         * The names of all approval rule templates in the AWS Region.
         */
        var approvalRuleTemplateNames: List<String>? = null

        /**
         * An enumeration token that allows the operation to batch the next results of the operation.
         */
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListApprovalRuleTemplatesResponse) : this() {
            this.approvalRuleTemplateNames = x.approvalRuleTemplateNames
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListApprovalRuleTemplatesResponse = ListApprovalRuleTemplatesResponse(this)

        internal fun correctErrors(): Builder = apply {}
    }
}
