/*
 * Builds the invalid-revision-ID exception from an error response: the optional payload is parsed
 * into a new builder, which is then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRevisionIdException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRevisionIdExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRevisionIdException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRevisionIdException {
        val builder = InvalidRevisionIdException.Builder()
        if (payload != null) {
            deserializeInvalidRevisionIdExceptionError(builder, payload)
        }
        // Runs whether or not a payload was read.
        builder.correctErrors()
        return builder.build()
    }
}
