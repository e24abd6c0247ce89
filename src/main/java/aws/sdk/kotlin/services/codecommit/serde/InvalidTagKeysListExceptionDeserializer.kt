/*
 * Creates the invalid-tag-keys-list exception from an error response, reading the message from the
 * payload when one is present, then correcting and building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidTagKeysListException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidTagKeysListExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidTagKeysListException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidTagKeysListException {
        val builder = InvalidTagKeysListException.Builder()
        // Skipped when the payload is null, so the result carries no parsed message.
        if (payload != null) {
            deserializeInvalidTagKeysListExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
