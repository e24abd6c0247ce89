/*
 * Holds a trigger's name, destination ARN, branch list, event list and custom data. It is built
 * through a Builder DSL via invoke and fixed once build() runs.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RepositoryTrigger private constructor(builder: Builder) {
    public val branches: List<String>? = builder.branches
    public val customData: String? = builder.customData
    public val destinationArn: String? = builder.destinationArn
    /**
     * Elements can include SdkUnknown, and the list reference comes straight from the builder
     * without a copy.
     */
    public val events: List<RepositoryTriggerEventEnum>? = builder.events
    public val name: String? = builder.name

    public companion object {
        /**
         * RepositoryTrigger { name = "t" } creates a Builder, applies the block and returns
         * build().
         */
        public operator fun invoke(block: Builder.() -> Unit): RepositoryTrigger = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var branches: List<String>? = null
        public var customData: String? = null
        public var destinationArn: String? = null
        public var events: List<RepositoryTriggerEventEnum>? = null
        public var name: String? = null

        internal fun build(): RepositoryTrigger = RepositoryTrigger(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
