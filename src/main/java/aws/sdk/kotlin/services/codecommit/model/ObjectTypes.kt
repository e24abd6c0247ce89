/*
 * Gives the object types of the base, destination and source sides as three nullable
 * ObjectTypeEnum values. They are set only through an internal builder and are fixed once built.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ObjectTypes private constructor(builder: Builder) {
    public val base: ObjectTypeEnum? = builder.base
    public val destination: ObjectTypeEnum? = builder.destination
    public val source: ObjectTypeEnum? = builder.source

    @SdkDsl
    public class Builder internal constructor() {
        public var base: ObjectTypeEnum? = null
        public var destination: ObjectTypeEnum? = null
        public var source: ObjectTypeEnum? = null

        internal fun build(): ObjectTypes = ObjectTypes(this)
    }
}
