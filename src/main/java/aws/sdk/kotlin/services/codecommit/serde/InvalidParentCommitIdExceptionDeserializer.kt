/*
 * Maps an error response to an InvalidParentCommitIdException by creating a builder, filling it
 * from the body when one exists, and returning the built exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidParentCommitIdException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidParentCommitIdExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidParentCommitIdException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidParentCommitIdException {
        val builder = InvalidParentCommitIdException.Builder()
        if (payload != null) {
            deserializeInvalidParentCommitIdExceptionError(builder, payload)
        }
        // Always applied before build, on both the parsed and the null-payload paths.
        builder.correctErrors()
        return builder.build()
    }
}
