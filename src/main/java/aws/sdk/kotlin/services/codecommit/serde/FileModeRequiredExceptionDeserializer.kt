/*
 * Produces a FileModeRequiredException from an HTTP error response. The body is parsed into a new
 * builder, and then correctErrors and build run.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileModeRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class FileModeRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<FileModeRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FileModeRequiredException {
        val builder = FileModeRequiredException.Builder()
        // Without a payload, parsing is skipped and only correctErrors and build run.
        payload?.let {  deserializeFileModeRequiredExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
