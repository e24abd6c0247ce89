/*
 * Builds a ConcurrentReferenceUpdateException from an HTTP error response, delegating JSON body
 * parsing when a body exists.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ConcurrentReferenceUpdateException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ConcurrentReferenceUpdateExceptionDeserializer : HttpDeserializer.NonStreaming<ConcurrentReferenceUpdateException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ConcurrentReferenceUpdateException {
        val builder = ConcurrentReferenceUpdateException.Builder()
        // Called only for a non-null payload; otherwise the builder is built with nothing read
        // into it.
        if (payload != null) {
            deserializeConcurrentReferenceUpdateExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
