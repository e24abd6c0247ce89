/*
 * Creates a FileContentSizeLimitExceededException from an error response by handing a non-null
 * JSON payload to deserializeFileContentSizeLimitExceededExceptionError, then correcting and
 * building the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileContentSizeLimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class FileContentSizeLimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<FileContentSizeLimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FileContentSizeLimitExceededException {
        val builder = FileContentSizeLimitExceededException.Builder()
        // A null payload bypasses parsing, so the exception is built with its message unset.
        if (payload != null) {
            deserializeFileContentSizeLimitExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
