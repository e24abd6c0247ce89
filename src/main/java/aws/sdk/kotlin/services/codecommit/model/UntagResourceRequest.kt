/*
 * Holds the input for an untag call: a resource ARN and the list of tag keys to remove, both of
 * which may be null. Values flow from a Builder through the private constructor into read-only
 * properties. Two requests are equal when both fields are equal, and the hash combines the two
 * fields in the same order.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UntagResourceRequest private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn
    /**
     * The list is kept as the Builder's reference, not copied, so changes made elsewhere to a
     * mutable list passed in can show up here.
     */
    public val tagKeys: List<String>? = builder.tagKeys
    override fun toString(): String = buildString {
        append("UntagResourceRequest(")
        append("resourceArn=$resourceArn,")
        append("tagKeys=$tagKeys")
        append(")")
    }
    override fun hashCode(): Int {
        var result = resourceArn?.hashCode() ?: 0
        // Uses 31 times the previous result plus the next hash, with 0 standing in for null. If
        // both fields are null the result is 31*0+0 = 0.
        result = 31 * result + (tagKeys?.hashCode() ?: 0)
        return result
    }
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UntagResourceRequest

        if (resourceArn != other.resourceArn) return false
        // List equality is element by element and depends on order, so the keys ["a","b"] and
        // ["b","a"] make the requests unequal.
        if (tagKeys != other.tagKeys) return false

        return true
    }

    public fun copy(block: Builder.() -> kotlin.Unit = {}): UntagResourceRequest = Builder(this).apply(block).build()
    @SdkDsl
    public class Builder {
        public var resourceArn: String? = null
        public var tagKeys: List<String>? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: UntagResourceRequest) : this() {
            this.resourceArn = x.resourceArn
            // The copy shares the same list reference as the original request.
            this.tagKeys = x.tagKeys
        }

        @PublishedApi
        internal fun build(): UntagResourceRequest = UntagResourceRequest(this)
        internal fun correctErrors(): Builder {

            return this
        }
    }
    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): UntagResourceRequest = Builder().apply(block).build()
    }
}
