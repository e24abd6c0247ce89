/*
 * Rename request with oldName and newName, built via the companion invoke, which runs the given
 * block on a new Builder and builds it.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateRepositoryNameRequest private constructor(builder: Builder) {
    /**
     * Not compared with oldName here; equal values pass through unchanged.
     */
    public val newName: String? = builder.newName
    public val oldName: String? = builder.oldName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateRepositoryNameRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var newName: String? = null
        public var oldName: String? = null

        internal fun build(): UpdateRepositoryNameRequest = UpdateRepositoryNameRequest(this)
    }
}
