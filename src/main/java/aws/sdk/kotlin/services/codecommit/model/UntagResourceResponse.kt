/*
 * Empty response type with no fields; its Builder's internal build() is the only construction
 * path.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UntagResourceResponse private constructor(builder: Builder) {
    @SdkDsl
    public class Builder {
        internal fun build(): UntagResourceResponse = UntagResourceResponse(this)
    }
}
