/*
 * Turns an HTTP error response into a PullRequestDoesNotExistException. When a body is present,
 * deserializePullRequestDoesNotExistExceptionError parses its bytes into the builder, and the
 * exception is then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PullRequestDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<PullRequestDoesNotExistException> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PullRequestDoesNotExistException {
        val builder = PullRequestDoesNotExistException.Builder()

        // With no body, the exception is still built, just without a parsed message.
        if (payload != null) {
            deserializePullRequestDoesNotExistExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
