/*
 * Produces an InvalidOverrideStatusException from an HTTP call: an optional byte payload is
 * decoded into a fresh builder, which is then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidOverrideStatusException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidOverrideStatusExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidOverrideStatusException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidOverrideStatusException {
        val builder = InvalidOverrideStatusException.Builder()
        // With a null payload the JSON step is bypassed entirely; context and call are not read
        // here.
        if (payload != null) {
            deserializeInvalidOverrideStatusExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
