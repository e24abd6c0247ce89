/*
 * Builds a ParentCommitDoesNotExistException from an error response. It starts a fresh builder and
 * fills it from the JSON payload only when the payload is non-null, then corrects and builds it. A
 * missing body still yields an exception, only without a parsed message.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ParentCommitDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ParentCommitDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<ParentCommitDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ParentCommitDoesNotExistException {
        val builder = ParentCommitDoesNotExistException.Builder()
        // A null payload skips parsing entirely instead of failing.
        if (payload != null) {
            deserializeParentCommitDoesNotExistExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
