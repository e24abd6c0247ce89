/*
 * Builds an InvalidBranchNameException from an HTTP error response by passing any body bytes to
 * the JSON reader and then finishing the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidBranchNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidBranchNameExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidBranchNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidBranchNameException {
        val builder = InvalidBranchNameException.Builder()
        // When the payload is null, nothing is parsed and the exception is built with no fields
        // read from the body.
        if (payload != null) {
            deserializeInvalidBranchNameExceptionError(builder, payload)
        }
        // Runs on both paths, so build always comes after this step.
        builder.correctErrors()
        return builder.build()
    }
}
