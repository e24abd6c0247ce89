/*
 * Response holding an optional override flag and an overrider string. Because overridden is a
 * nullable Boolean, an unset value reads as null, not false.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetPullRequestOverrideStateResponse private constructor(builder: Builder) {
    public val overridden: Boolean? = builder.overridden
    public val overrider: String? = builder.overrider

    @SdkDsl
    public class Builder {
        public var overridden: Boolean? = null
        public var overrider: String? = null

        internal fun build(): GetPullRequestOverrideStateResponse = GetPullRequestOverrideStateResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
