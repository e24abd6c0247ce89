/*
 * Models an empty response. With no fields, its equality, hashing and text depend only on the
 * class. The companion invoke runs a DSL block on a fresh Builder, then calls build, which passes
 * that builder to the private constructor.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateRepositoryDescriptionResponse private constructor(builder: Builder) {

    override fun toString(): String = buildString {
        append("UpdateRepositoryDescriptionResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other instance of this exact class counts as equal, since there are no fields to
        // compare.
        if (other == null || this::class != other::class) return false

        return true
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): UpdateRepositoryDescriptionResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {

        @PublishedApi
        internal constructor(x: UpdateRepositoryDescriptionResponse) : this()

        @PublishedApi
        internal fun build(): UpdateRepositoryDescriptionResponse = UpdateRepositoryDescriptionResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
