/*
 * Builds a FileTooLargeException from an HTTP error response, parsing a non-null JSON payload into
 * its builder, then calling correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileTooLargeException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class FileTooLargeExceptionDeserializer : HttpDeserializer.NonStreaming<FileTooLargeException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FileTooLargeException {
        val builder = FileTooLargeException.Builder()
        // If the payload is null, the exception is built without a message.
        if (payload != null) {
            deserializeFileTooLargeExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
