/*
 * Creates an InvalidRepositoryDescriptionException from an HTTP error by decoding an optional body
 * into a new builder through deserializeInvalidRepositoryDescriptionExceptionError, then running
 * correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRepositoryDescriptionException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRepositoryDescriptionExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRepositoryDescriptionException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRepositoryDescriptionException {
        val builder = InvalidRepositoryDescriptionException.Builder()
        // Guarded so a null payload reaches correctErrors and build without JSON parsing; an empty
        // non-null array is still passed to the parser.
        if (payload != null) {
            deserializeInvalidRepositoryDescriptionExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
