/*
 * Builds a DefaultBranchCannotBeDeletedException from an error payload, and it doesn't check the
 * HTTP status itself.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DefaultBranchCannotBeDeletedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DefaultBranchCannotBeDeletedExceptionDeserializer : HttpDeserializer.NonStreaming<DefaultBranchCannotBeDeletedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DefaultBranchCannotBeDeletedException {
        // The call and context aren't read here, and only the payload matters.
        val builder = DefaultBranchCannotBeDeletedException.Builder()
        // With no payload the exception is still built, with nothing read from the body.
        if (payload != null) {
            deserializeDefaultBranchCannotBeDeletedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
