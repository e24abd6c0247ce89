/*
 * Read-only record of absolute path, relative path and commit id, with no public factory:
 * instances come only from the internal Builder.build.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SubModule private constructor(builder: Builder) {
    public val absolutePath: String? = builder.absolutePath
    public val commitId: String? = builder.commitId
    public val relativePath: String? = builder.relativePath

    @SdkDsl
    public class Builder {
        public var absolutePath: String? = null
        public var commitId: String? = null
        public var relativePath: String? = null

        internal fun build(): SubModule = SubModule(this)

        /**
         * Returns the builder untouched; no fields are defaulted or adjusted.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
