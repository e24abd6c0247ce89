/*
 * Result holding the Comment returned for the delete operation; the value is read once from the
 * builder, so later builder changes do not affect a built instance.
 */
package aws.sdk.kotlin.services.codecommit.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteCommentContentResponse private constructor(builder: Builder) {
    public val comment: Comment? = builder.comment

    @SdkDsl
    public class Builder {
        public var comment: Comment? = null

        internal fun build(): DeleteCommentContentResponse = DeleteCommentContentResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
