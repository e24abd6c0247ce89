/*
 * Turns an HTTP error response into an InvalidCommitIdException by parsing any body bytes as JSON
 * and then building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidCommitIdException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidCommitIdExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidCommitIdException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidCommitIdException {
        val builder = InvalidCommitIdException.Builder()
        // A null payload means nothing is parsed, and the exception is built with no body fields
        // set.
        if (payload != null) {
            deserializeInvalidCommitIdExceptionError(builder, payload)
        }
        // Called on both paths, so build always follows it.
        builder.correctErrors()
        return builder.build()
    }
}
