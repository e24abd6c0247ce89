/*
 * Creates a MaximumRepositoryNamesExceededException from an error reply. When a JSON body is
 * present, deserializeMaximumRepositoryNamesExceededExceptionError reads it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MaximumRepositoryNamesExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MaximumRepositoryNamesExceededExceptionDeserializer : HttpDeserializer.NonStreaming<MaximumRepositoryNamesExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MaximumRepositoryNamesExceededException {
        val builder = MaximumRepositoryNamesExceededException.Builder()
        // Without a payload nothing is parsed, but the exception is still corrected, built and
        // returned.
        if (payload != null) {
            deserializeMaximumRepositoryNamesExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        // build runs after correctErrors, so it sees the corrected builder.
        return builder.build()
    }
}
