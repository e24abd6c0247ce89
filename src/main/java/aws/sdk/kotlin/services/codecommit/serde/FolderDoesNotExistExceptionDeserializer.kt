/*
 * Turns an HTTP error response into a FolderDoesNotExistException. If a body is present,
 * deserializeFolderDoesNotExistExceptionError parses it into the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FolderDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class FolderDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<FolderDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FolderDoesNotExistException {
        val builder = FolderDoesNotExistException.Builder()
        if (payload != null) {
            deserializeFolderDoesNotExistExceptionError(builder, payload)
        }
        // This runs whether or not a payload was read, so a response with no body still yields an
        // exception.
        builder.correctErrors()
        return builder.build()
    }
}
