/*
 * Produces a MaximumConflictResolutionEntriesExceededException from an error reply. When a JSON
 * body is present, deserializeMaximumConflictResolutionEntriesExceededExceptionError parses it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MaximumConflictResolutionEntriesExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MaximumConflictResolutionEntriesExceededExceptionDeserializer : HttpDeserializer.NonStreaming<MaximumConflictResolutionEntriesExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MaximumConflictResolutionEntriesExceededException {
        val builder = MaximumConflictResolutionEntriesExceededException.Builder()
        // With no payload, the builder keeps its defaults and the message stays unset.
        if (payload != null) {
            deserializeMaximumConflictResolutionEntriesExceededExceptionError(builder, payload)
        }
        // correctErrors runs after parsing, on both the parsed path and the empty path, and always
        // before build.
        builder.correctErrors()
        return builder.build()
    }
}
