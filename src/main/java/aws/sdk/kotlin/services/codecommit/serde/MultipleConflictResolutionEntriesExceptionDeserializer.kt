/*
 * Creates a MultipleConflictResolutionEntriesException from an error response. The companion
 * parser fills the builder's message from the body when a payload exists. The builder is then
 * finished with correctErrors and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MultipleConflictResolutionEntriesException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MultipleConflictResolutionEntriesExceptionDeserializer : HttpDeserializer.NonStreaming<MultipleConflictResolutionEntriesException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MultipleConflictResolutionEntriesException {
        val builder = MultipleConflictResolutionEntriesException.Builder()
        if (payload != null) {
            deserializeMultipleConflictResolutionEntriesExceptionError(builder, payload)
        }
        // This is called on every path before build, including when the payload is missing.
        builder.correctErrors()
        return builder.build()
    }
}
