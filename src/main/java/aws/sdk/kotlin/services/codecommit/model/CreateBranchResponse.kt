/*
 * A response type with no fields. Module code makes it by calling build() on an empty Builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateBranchResponse private constructor(builder: Builder) {
    @SdkDsl
    public class Builder {
        internal fun build(): CreateBranchResponse = CreateBranchResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
