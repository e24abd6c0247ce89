/*
 * Builds a PullRequestAlreadyClosedException from an error response. It starts a fresh builder and
 * fills it from the JSON payload when there is one, then corrects and builds it. A null payload
 * still returns an exception, without a message read from the body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestAlreadyClosedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PullRequestAlreadyClosedExceptionDeserializer : HttpDeserializer.NonStreaming<PullRequestAlreadyClosedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PullRequestAlreadyClosedException {
        val builder = PullRequestAlreadyClosedException.Builder()
        // Parsing needs non-null bytes; with no body the builder is corrected and built as is.
        if (payload != null) {
            deserializePullRequestAlreadyClosedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
