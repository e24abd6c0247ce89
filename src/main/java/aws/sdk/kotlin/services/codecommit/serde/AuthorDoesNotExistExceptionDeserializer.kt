/*
 * Converts an HTTP error response into an AuthorDoesNotExistException and reads the JSON body only
 * if the payload is non-null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.AuthorDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class AuthorDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<AuthorDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AuthorDoesNotExistException {
        val builder = AuthorDoesNotExistException.Builder()
        if (payload != null) {
            deserializeAuthorDoesNotExistExceptionError(builder, payload)
        }
        // Called on every path, including the null-payload one, just before the builder is turned
        // into the exception.
        builder.correctErrors()
        return builder.build()
    }
}
