/*
 * Produces an InvalidMaxConflictFilesException from an HTTP error response, parsing any body bytes
 * as JSON and then building the exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidMaxConflictFilesException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidMaxConflictFilesExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidMaxConflictFilesException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidMaxConflictFilesException {
        val builder = InvalidMaxConflictFilesException.Builder()
        // A null payload skips parsing, so the builder reaches build with no fields taken from the
        // body.
        if (payload != null) {
            deserializeInvalidMaxConflictFilesExceptionError(builder, payload)
        }
        // Called whether or not the body was parsed, so build always follows it.
        builder.correctErrors()
        return builder.build()
    }
}
