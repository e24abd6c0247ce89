/*
 * Represents a response with no fields. Its Builder only creates an empty instance, and
 * correctErrors returns that builder unchanged.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutCommentReactionResponse private constructor(builder: Builder) {
    @SdkDsl
    public class Builder {
        internal fun build(): PutCommentReactionResponse = PutCommentReactionResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
