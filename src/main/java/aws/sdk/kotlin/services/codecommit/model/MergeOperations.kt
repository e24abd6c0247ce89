/*
 * Pairs the change type on the source side with the change type on the destination side. Both are
 * nullable and can be set only through an internal builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MergeOperations private constructor(builder: Builder) {
    public val destination: ChangeTypeEnum? = builder.destination
    public val source: ChangeTypeEnum? = builder.source

    @SdkDsl
    public class Builder internal constructor() {
        public var destination: ChangeTypeEnum? = null
        public var source: ChangeTypeEnum? = null

        internal fun build(): MergeOperations = MergeOperations(this)
    }
}
