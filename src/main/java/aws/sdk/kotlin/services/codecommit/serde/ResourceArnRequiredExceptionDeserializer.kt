/*
 * Builds a ResourceArnRequiredException from an error response, filling the builder from the JSON
 * body through deserializeResourceArnRequiredExceptionError only when the payload is not null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ResourceArnRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ResourceArnRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceArnRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceArnRequiredException {
        val builder = ResourceArnRequiredException.Builder()
        if (payload != null) {
            deserializeResourceArnRequiredExceptionError(builder, payload)
        }
        // Called after the optional parse and before build, so it also runs when no body was read.
        builder.correctErrors()
        return builder.build()
    }
}
