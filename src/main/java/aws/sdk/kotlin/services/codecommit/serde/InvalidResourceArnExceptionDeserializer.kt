/*
 * Creates the invalid-resource-ARN exception from an error response, filling its message from the
 * payload when one is present, then correcting and building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidResourceArnException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidResourceArnExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidResourceArnException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidResourceArnException {
        val builder = InvalidResourceArnException.Builder()
        // A null payload yields the exception with no parsed message.
        if (payload != null) {
            deserializeInvalidResourceArnExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
