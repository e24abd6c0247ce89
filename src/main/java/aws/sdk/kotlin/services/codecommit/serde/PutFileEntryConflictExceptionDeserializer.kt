/*
 * Creates a PutFileEntryConflictException from an error response by running the JSON parsing
 * function over the body, if there is one, into a new builder before correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PutFileEntryConflictException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutFileEntryConflictExceptionDeserializer : HttpDeserializer.NonStreaming<PutFileEntryConflictException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutFileEntryConflictException {
        val builder = PutFileEntryConflictException.Builder()
        // Without a payload nothing is parsed, so no message is read from the response.
        if (payload != null) {
            deserializePutFileEntryConflictExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
