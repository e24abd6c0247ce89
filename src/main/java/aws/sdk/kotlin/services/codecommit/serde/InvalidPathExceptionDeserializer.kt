/*
 * Creates an InvalidPathException from an HTTP error: the body, if any, is parsed into a new
 * builder, after which correctErrors runs and build returns the exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidPathException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidPathExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidPathException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidPathException {
        val builder = InvalidPathException.Builder()
        // Skipped for a null payload, leaving the builder unparsed.
        if (payload != null) {
            deserializeInvalidPathExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
