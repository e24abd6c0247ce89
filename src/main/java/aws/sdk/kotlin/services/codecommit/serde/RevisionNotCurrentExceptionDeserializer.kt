/*
 * Maps an error response to a RevisionNotCurrentException by creating a builder, parsing the body
 * with deserializeRevisionNotCurrentExceptionError when one is present, and building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RevisionNotCurrentException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RevisionNotCurrentExceptionDeserializer : HttpDeserializer.NonStreaming<RevisionNotCurrentException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RevisionNotCurrentException {
        val builder = RevisionNotCurrentException.Builder()
        // Null payload means no parse; the exception is still built, with message unset.
        if (payload != null) {
            deserializeRevisionNotCurrentExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
