/*
 * Builds a ParentCommitIdRequiredException from an error response. It starts a fresh builder and
 * fills it from the JSON payload when the payload is non-null, then corrects and builds it.
 * Without a body the exception is still returned, with no message taken from the body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ParentCommitIdRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ParentCommitIdRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<ParentCommitIdRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ParentCommitIdRequiredException {
        val builder = ParentCommitIdRequiredException.Builder()
        // A null payload is not an error here; parsing is simply skipped.
        if (payload != null) {
            deserializeParentCommitIdRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
