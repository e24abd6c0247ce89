/*
 * Builds a MaximumItemsToCompareExceededException from an error reply, passing a present JSON body
 * to deserializeMaximumItemsToCompareExceededExceptionError.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MaximumItemsToCompareExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MaximumItemsToCompareExceededExceptionDeserializer : HttpDeserializer.NonStreaming<MaximumItemsToCompareExceededException> {
    /**
     * The result is returned to the caller rather than thrown here.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MaximumItemsToCompareExceededException {
        val builder = MaximumItemsToCompareExceededException.Builder()
        if (payload != null) {
            deserializeMaximumItemsToCompareExceededExceptionError(builder, payload)
        }
        // correctErrors runs whether or not a payload was parsed, and always before build.
        builder.correctErrors()
        return builder.build()
    }
}
