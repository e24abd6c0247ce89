/*
 * Turns an error response into an InvalidBlobIdException by parsing the payload with
 * deserializeInvalidBlobIdExceptionError and then building; context and call are not read.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidBlobIdException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidBlobIdExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidBlobIdException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidBlobIdException {
        val builder = InvalidBlobIdException.Builder()
        // With no payload, the built exception carries no message.
        if (payload != null) {
            deserializeInvalidBlobIdExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
