/*
 * Produces a FileEntryRequiredException for an HTTP error response. It creates a builder, parses
 * the body into it when present, and then calls correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileEntryRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class FileEntryRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<FileEntryRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FileEntryRequiredException {
        val builder = FileEntryRequiredException.Builder()
        // The let block runs only for a non-null payload.
        payload?.let {  deserializeFileEntryRequiredExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
