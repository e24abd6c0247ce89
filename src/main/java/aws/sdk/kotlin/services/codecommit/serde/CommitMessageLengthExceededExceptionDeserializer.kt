/*
 * Builds a CommitMessageLengthExceededException from an HTTP error response, parsing the JSON body
 * only when it exists.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CommitMessageLengthExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CommitMessageLengthExceededExceptionDeserializer : HttpDeserializer.NonStreaming<CommitMessageLengthExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CommitMessageLengthExceededException {
        val builder = CommitMessageLengthExceededException.Builder()
        // A null payload skips parsing entirely, leaving message unset, but the exception is still
        // corrected and built.
        if (payload != null) {
            deserializeCommitMessageLengthExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
