/*
 * Builds a PathDoesNotExistException from an error response. It starts a fresh builder and fills
 * it through deserializePathDoesNotExistExceptionError when a payload exists, then corrects and
 * builds it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PathDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PathDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<PathDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PathDoesNotExistException {
        val builder = PathDoesNotExistException.Builder()
        // Skips the body reader when there is no payload, so a bodiless error still yields an
        // exception.
        if (payload != null) {
            deserializePathDoesNotExistExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
