/*
 * Response pairing an optional configuration id with an optional list of RepositoryTrigger. Each
 * is read once from the Builder, so later builder edits do not change a built response.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetRepositoryTriggersResponse private constructor(builder: Builder) {
    public val configurationId: String? = builder.configurationId
    public val triggers: List<RepositoryTrigger>? = builder.triggers

    @SdkDsl
    public class Builder {
        public var configurationId: String? = null
        public var triggers: List<RepositoryTrigger>? = null

        internal fun build(): GetRepositoryTriggersResponse = GetRepositoryTriggersResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
