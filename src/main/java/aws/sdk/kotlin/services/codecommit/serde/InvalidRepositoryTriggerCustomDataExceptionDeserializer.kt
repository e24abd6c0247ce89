/*
 * Turns an invalid-trigger-custom-data error response into its exception: the payload, when
 * present, goes to the matching parse function, and then the builder is corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRepositoryTriggerCustomDataException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRepositoryTriggerCustomDataExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRepositoryTriggerCustomDataException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRepositoryTriggerCustomDataException {
        val builder = InvalidRepositoryTriggerCustomDataException.Builder()
        // With a null payload nothing is parsed, so the exception is built with its message unset.
        if (payload != null) {
            deserializeInvalidRepositoryTriggerCustomDataExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
