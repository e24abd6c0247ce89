/*
 * Builds a NameLengthExceededException from an error response, delegating body parsing to the
 * companion function when a payload exists.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.NameLengthExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class NameLengthExceededExceptionDeserializer : HttpDeserializer.NonStreaming<NameLengthExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): NameLengthExceededException {
        val builder = NameLengthExceededException.Builder()
        if (payload != null) {
            deserializeNameLengthExceededExceptionError(builder, payload)
        }
        // This runs after the optional parsing, so an empty response still passes through it on
        // the way to build.
        builder.correctErrors()
        return builder.build()
    }
}
