/*
 * Creates a MaximumFileContentToLoadExceededException from an error reply, parsing its JSON body
 * through deserializeMaximumFileContentToLoadExceededExceptionError.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MaximumFileContentToLoadExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MaximumFileContentToLoadExceededExceptionDeserializer : HttpDeserializer.NonStreaming<MaximumFileContentToLoadExceededException> {
    /**
     * The call and context are not read here; only the payload shapes the result.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MaximumFileContentToLoadExceededException {
        val builder = MaximumFileContentToLoadExceededException.Builder()
        // Only a non-null payload is parsed. An absent body leaves the message unset before
        // correctErrors runs.
        if (payload != null) {
            deserializeMaximumFileContentToLoadExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
