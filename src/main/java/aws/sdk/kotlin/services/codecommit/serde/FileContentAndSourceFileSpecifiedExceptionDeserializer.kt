/*
 * Produces a FileContentAndSourceFileSpecifiedException from an HTTP error response, reading its
 * JSON body into a fresh builder when there is one and running correctErrors before build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileContentAndSourceFileSpecifiedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class FileContentAndSourceFileSpecifiedExceptionDeserializer : HttpDeserializer.NonStreaming<FileContentAndSourceFileSpecifiedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FileContentAndSourceFileSpecifiedException {
        val builder = FileContentAndSourceFileSpecifiedException.Builder()
        // With a null payload the parse step is skipped and the exception is built without a
        // message.
        if (payload != null) {
            deserializeFileContentAndSourceFileSpecifiedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
