/*
 * Field-less response built only via its Builder, whose correctErrors does nothing but return the
 * builder.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateDefaultBranchResponse private constructor(builder: Builder) {
    @SdkDsl
    public class Builder {
        internal fun build(): UpdateDefaultBranchResponse = UpdateDefaultBranchResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
