/*
 * CodeCommit exception classed as a client error, with a single optional message taken from its
 * Builder at construction.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class InvalidOverrideStatusException private constructor(builder: Builder) : CodeCommitException(builder.message) {

    init {
        // Runs in the init block, so the Client error type is set before the instance can be
        // thrown.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    @SdkDsl
    public class Builder internal constructor() {
        public var message: String? = null

        internal fun build(): InvalidOverrideStatusException = InvalidOverrideStatusException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
