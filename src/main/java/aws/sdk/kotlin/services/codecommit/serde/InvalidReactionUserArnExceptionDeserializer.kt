/*
 * Produces an InvalidReactionUserArnException from an error response by parsing any payload into a
 * fresh builder, then calling correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidReactionUserArnException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidReactionUserArnExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidReactionUserArnException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidReactionUserArnException {
        val builder = InvalidReactionUserArnException.Builder()
        if (payload != null) {
            // Runs only for a non-null payload; otherwise the builder reaches correctErrors
            // without any field read from the body.
            deserializeInvalidReactionUserArnExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
