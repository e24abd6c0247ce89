/*
 * Builds the exception for an invalid trigger destination ARN from an error response by parsing
 * the optional payload into a fresh builder, then correcting and building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRepositoryTriggerDestinationArnException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRepositoryTriggerDestinationArnExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRepositoryTriggerDestinationArnException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRepositoryTriggerDestinationArnException {
        val builder = InvalidRepositoryTriggerDestinationArnException.Builder()
        if (payload != null) {
            deserializeInvalidRepositoryTriggerDestinationArnExceptionError(builder, payload)
        }
        // Runs even when no payload was parsed, so build always receives a corrected builder.
        builder.correctErrors()
        return builder.build()
    }
}
