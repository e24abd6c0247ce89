/*
 * Builds an InvalidActorArnException from an error response by passing the payload to
 * deserializeInvalidActorArnExceptionError and then building. context and call are not read.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidActorArnException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidActorArnExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidActorArnException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidActorArnException {
        val builder = InvalidActorArnException.Builder()
        // With a null payload the exception is built from an empty builder, so message stays
        // unset.
        if (payload != null) {
            deserializeInvalidActorArnExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
