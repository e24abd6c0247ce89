/*
 * Turns a MaximumRepositoryTriggersExceededException error response into the exception object. A
 * fresh builder is filled from the JSON payload by the companion parse function when a payload
 * exists. The builder is then finished with correctErrors and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MaximumRepositoryTriggersExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MaximumRepositoryTriggersExceededExceptionDeserializer : HttpDeserializer.NonStreaming<MaximumRepositoryTriggersExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MaximumRepositoryTriggersExceededException {
        val builder = MaximumRepositoryTriggersExceededException.Builder()
        if (payload != null) {
            deserializeMaximumRepositoryTriggersExceededExceptionError(builder, payload)
        }
        // This runs whether or not a payload was read, so a body-less response still goes through
        // correctErrors before build.
        builder.correctErrors()
        return builder.build()
    }
}
