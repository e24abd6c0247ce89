/*
 * Turns an error reply into a MaximumFileEntriesExceededException, with
 * deserializeMaximumFileEntriesExceededExceptionError filling the builder from the JSON body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MaximumFileEntriesExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MaximumFileEntriesExceededExceptionDeserializer : HttpDeserializer.NonStreaming<MaximumFileEntriesExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MaximumFileEntriesExceededException {
        val builder = MaximumFileEntriesExceededException.Builder()
        // A null payload skips parsing, but the builder is still corrected and built, so an
        // exception is returned either way.
        if (payload != null) {
            deserializeMaximumFileEntriesExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
