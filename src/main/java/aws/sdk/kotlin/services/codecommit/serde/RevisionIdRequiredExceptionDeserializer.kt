/*
 * Builds a RevisionIdRequiredException for an error response, handing a non-null payload to
 * deserializeRevisionIdRequiredExceptionError to fill the builder before build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RevisionIdRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RevisionIdRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<RevisionIdRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RevisionIdRequiredException {
        val builder = RevisionIdRequiredException.Builder()
        if (payload != null) {
            deserializeRevisionIdRequiredExceptionError(builder, payload)
        }
        // Applied on every path, including a null payload, right before the builder produces the
        // exception.
        builder.correctErrors()
        return builder.build()
    }
}
