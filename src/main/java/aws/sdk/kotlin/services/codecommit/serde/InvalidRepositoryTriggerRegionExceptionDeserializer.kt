/*
 * Converts an invalid-trigger-region error response into its exception by parsing the payload, if
 * there is one, into a fresh builder before correcting and building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRepositoryTriggerRegionException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRepositoryTriggerRegionExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRepositoryTriggerRegionException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRepositoryTriggerRegionException {
        // A new builder is made for each call, so no state carries over between responses.
        val builder = InvalidRepositoryTriggerRegionException.Builder()
        // Skipped for a null payload, which leaves the message unset.
        if (payload != null) {
            deserializeInvalidRepositoryTriggerRegionExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
