/*
 * Request object with a nullable nextToken and resourceArn, created by handing a configuration
 * block to the companion invoke.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTagsForResourceRequest private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val resourceArn: String? = builder.resourceArn

    public companion object {
        /**
         * Builds from a fresh Builder after running the block, so each call starts from all-null
         * fields.
         */
        public operator fun invoke(block: Builder.() -> Unit): ListTagsForResourceRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var nextToken: String? = null
        public var resourceArn: String? = null

        internal fun build(): ListTagsForResourceRequest = ListTagsForResourceRequest(this)
    }
}
