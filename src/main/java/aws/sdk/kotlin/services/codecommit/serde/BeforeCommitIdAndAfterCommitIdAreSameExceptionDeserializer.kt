/*
 * Creates a BeforeCommitIdAndAfterCommitIdAreSameException from an HTTP response, filling its
 * builder from the JSON payload through
 * deserializeBeforeCommitIdAndAfterCommitIdAreSameExceptionError when a payload is present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BeforeCommitIdAndAfterCommitIdAreSameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BeforeCommitIdAndAfterCommitIdAreSameExceptionDeserializer : HttpDeserializer.NonStreaming<BeforeCommitIdAndAfterCommitIdAreSameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BeforeCommitIdAndAfterCommitIdAreSameException {
        val builder = BeforeCommitIdAndAfterCommitIdAreSameException.Builder()
        if (payload != null) {
            deserializeBeforeCommitIdAndAfterCommitIdAreSameExceptionError(builder, payload)
        }
        // Runs after any parsing, so it sees the message value, if one was read, before build
        // turns the builder into the exception.
        builder.correctErrors()
        return builder.build()
    }
}
