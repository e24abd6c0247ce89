/*
 * Turns an HTTP error response into a BlobIdRequiredException and passes JSON parsing of a
 * non-null payload to deserializeBlobIdRequiredExceptionError.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BlobIdRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BlobIdRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<BlobIdRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BlobIdRequiredException {
        val builder = BlobIdRequiredException.Builder()
        if (payload != null) {
            deserializeBlobIdRequiredExceptionError(builder, payload)
        }
        // Applied on both paths, so a missing body still goes through the same finishing step
        // before build.
        builder.correctErrors()
        return builder.build()
    }
}
