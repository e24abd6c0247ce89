/*
 * Produces an InvalidCommentIdException from an HTTP error response, parsing any body bytes as
 * JSON and then building the result.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidCommentIdException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidCommentIdExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidCommentIdException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidCommentIdException {
        val builder = InvalidCommentIdException.Builder()
        // With a null payload, no parsing happens and the exception is built without body fields.
        if (payload != null) {
            deserializeInvalidCommentIdExceptionError(builder, payload)
        }
        // Runs on both branches, so build always follows it.
        builder.correctErrors()
        return builder.build()
    }
}
