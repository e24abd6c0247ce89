/*
 * Converts an error response into an InvalidRepositoryNameException, parsing the body into a
 * builder when present and finishing with correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRepositoryNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRepositoryNameExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRepositoryNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRepositoryNameException {
        val builder = InvalidRepositoryNameException.Builder()
        if (payload != null) {
            deserializeInvalidRepositoryNameExceptionError(builder, payload)
        }
        // Runs for both null and parsed payloads and always precedes build.
        builder.correctErrors()
        return builder.build()
    }
}
