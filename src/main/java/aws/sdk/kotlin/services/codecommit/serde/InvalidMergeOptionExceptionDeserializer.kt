/*
 * Builds an InvalidMergeOptionException from an error response by parsing the optional body with
 * deserializeInvalidMergeOptionExceptionError, then calling correctErrors before build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidMergeOptionException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidMergeOptionExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidMergeOptionException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidMergeOptionException {
        val builder = InvalidMergeOptionException.Builder()
        if (payload != null) {
            deserializeInvalidMergeOptionExceptionError(builder, payload)
        }
        // Runs on both paths, including a null payload, and always before build.
        builder.correctErrors()
        return builder.build()
    }
}
