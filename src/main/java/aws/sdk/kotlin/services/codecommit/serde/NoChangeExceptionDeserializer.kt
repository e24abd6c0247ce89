/*
 * Builds a NoChangeException from an error response, filling the message from the JSON body only
 * when a payload is present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.NoChangeException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class NoChangeExceptionDeserializer : HttpDeserializer.NonStreaming<NoChangeException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): NoChangeException {
        val builder = NoChangeException.Builder()
        if (payload != null) {
            deserializeNoChangeExceptionError(builder, payload)
        }
        // This is applied whether or not a payload was parsed.
        builder.correctErrors()
        return builder.build()
    }
}
