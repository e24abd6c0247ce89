/*
 * Builds a FolderContentSizeLimitExceededException from an HTTP error response. It fills a builder
 * from the body when one is present, then finishes the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FolderContentSizeLimitExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class FolderContentSizeLimitExceededExceptionDeserializer : HttpDeserializer.NonStreaming<FolderContentSizeLimitExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FolderContentSizeLimitExceededException {
        val builder = FolderContentSizeLimitExceededException.Builder()
        // With a null payload nothing is parsed, but correctErrors and build still run, so the
        // exception is returned without a message being read.
        if (payload != null) {
            deserializeFolderContentSizeLimitExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
