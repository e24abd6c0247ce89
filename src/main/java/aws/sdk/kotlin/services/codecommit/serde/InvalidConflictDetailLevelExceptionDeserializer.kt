/*
 * Builds an InvalidConflictDetailLevelException from an HTTP error response, passing any body
 * bytes through the JSON reader before the builder is finished.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidConflictDetailLevelException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidConflictDetailLevelExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidConflictDetailLevelException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidConflictDetailLevelException {
        val builder = InvalidConflictDetailLevelException.Builder()
        // When the payload is null, parsing is skipped and the builder gets nothing from the body.
        if (payload != null) {
            deserializeInvalidConflictDetailLevelExceptionError(builder, payload)
        }
        // Runs whether or not a body was read, so build always sees the builder after this step.
        builder.correctErrors()
        return builder.build()
    }
}
