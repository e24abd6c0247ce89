/*
 * Turns an error response into a SourceFileOrContentRequiredException, running
 * deserializeSourceFileOrContentRequiredExceptionError on the body only when a payload exists,
 * then building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.SourceFileOrContentRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class SourceFileOrContentRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<SourceFileOrContentRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SourceFileOrContentRequiredException {
        val builder = SourceFileOrContentRequiredException.Builder()
        if (payload != null) {
            deserializeSourceFileOrContentRequiredExceptionError(builder, payload)
        }
        // Called on both the parsed and the null-payload path, just before build produces the
        // exception.
        builder.correctErrors()
        return builder.build()
    }
}
