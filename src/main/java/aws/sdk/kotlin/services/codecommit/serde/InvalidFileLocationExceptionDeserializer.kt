/*
 * Produces an InvalidFileLocationException from an HTTP error response, parsing any body bytes as
 * JSON before the builder is finished.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidFileLocationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidFileLocationExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidFileLocationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidFileLocationException {
        val builder = InvalidFileLocationException.Builder()
        // A null payload means no parsing, so the exception is built without fields from the body.
        if (payload != null) {
            deserializeInvalidFileLocationExceptionError(builder, payload)
        }
        // Called on both paths, so build always follows this step.
        builder.correctErrors()
        return builder.build()
    }
}
