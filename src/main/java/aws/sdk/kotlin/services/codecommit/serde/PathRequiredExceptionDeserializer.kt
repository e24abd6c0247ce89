/*
 * Builds a PathRequiredException from an error response. A fresh builder is filled from the body
 * only when a payload exists, then correctErrors runs before build, so a null payload still yields
 * an exception from an empty builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PathRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PathRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<PathRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PathRequiredException {
        val builder = PathRequiredException.Builder()
        
        if (payload != null) {
            deserializePathRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
