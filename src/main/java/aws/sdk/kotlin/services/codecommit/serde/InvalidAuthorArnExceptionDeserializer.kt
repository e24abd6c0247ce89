/*
 * Builds an InvalidAuthorArnException by passing the payload to
 * deserializeInvalidAuthorArnExceptionError and then building. context and call are not used.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidAuthorArnException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidAuthorArnExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidAuthorArnException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidAuthorArnException {
        val builder = InvalidAuthorArnException.Builder()
        // If the payload is null, parsing is skipped and message stays unset.
        if (payload != null) {
            deserializeInvalidAuthorArnExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
