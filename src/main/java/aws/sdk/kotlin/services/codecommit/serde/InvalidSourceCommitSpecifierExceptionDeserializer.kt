/*
 * Turns an invalid-source-commit-specifier error response into its exception, parsing the message
 * from the payload if there is one, then correcting and building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidSourceCommitSpecifierException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidSourceCommitSpecifierExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidSourceCommitSpecifierException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidSourceCommitSpecifierException {
        val builder = InvalidSourceCommitSpecifierException.Builder()
        // Without a payload the builder goes straight to correction and build, with its message
        // unset.
        if (payload != null) {
            deserializeInvalidSourceCommitSpecifierExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
