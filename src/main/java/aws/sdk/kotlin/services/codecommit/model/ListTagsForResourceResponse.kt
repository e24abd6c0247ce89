/*
 * Read-only result holding a nullable nextToken and a nullable map of tag keys to values, both
 * read from the Builder when build() runs.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListTagsForResourceResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val tags: Map<String, String>? = builder.tags

    @SdkDsl
    public class Builder {
        public var nextToken: String? = null
        public var tags: Map<String, String>? = null

        internal fun build(): ListTagsForResourceResponse = ListTagsForResourceResponse(this)
    }
}
