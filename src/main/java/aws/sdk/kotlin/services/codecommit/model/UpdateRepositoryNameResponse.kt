/*
 * Models an empty response, built the same way. The companion invoke applies a DSL block to a new
 * Builder and builds from it. Since the class has no fields, all its instances compare equal and
 * share one hash.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateRepositoryNameResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("UpdateRepositoryNameResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): UpdateRepositoryNameResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {

        @PublishedApi
        internal constructor(x: UpdateRepositoryNameResponse) : this()

        @PublishedApi
        internal fun build(): UpdateRepositoryNameResponse = UpdateRepositoryNameResponse(this)

        /**
         * Returns the builder unchanged, because there are no fields to check or adjust.
         */
        internal fun correctErrors(): Builder = this
    }
}
