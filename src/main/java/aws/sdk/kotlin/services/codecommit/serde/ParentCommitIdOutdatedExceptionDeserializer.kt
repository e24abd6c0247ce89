/*
 * Builds a ParentCommitIdOutdatedException from an error response. It starts a fresh builder and
 * fills it from the JSON payload when there is one, then corrects and builds it. With a null
 * payload no body field is read, yet an exception is still returned.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ParentCommitIdOutdatedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ParentCommitIdOutdatedExceptionDeserializer : HttpDeserializer.NonStreaming<ParentCommitIdOutdatedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ParentCommitIdOutdatedException {
        val builder = ParentCommitIdOutdatedException.Builder()
        // Guarded because the parser takes non-null bytes; no body means no parsed message.
        if (payload != null) {
            deserializeParentCommitIdOutdatedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
