/*
 * Maps an invalid-target-branch error response to its exception, parsing the optional payload into
 * a fresh builder before correcting and building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidTargetBranchException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidTargetBranchExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidTargetBranchException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidTargetBranchException {
        val builder = InvalidTargetBranchException.Builder()
        // Skipped for a null payload; the exception is then built with its message left unset.
        if (payload != null) {
            deserializeInvalidTargetBranchExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
