/*
 * Produces the invalid-trigger-name exception from a response: a non-null payload is parsed into a
 * new builder, which is then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidRepositoryTriggerNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidRepositoryTriggerNameExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidRepositoryTriggerNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidRepositoryTriggerNameException {
        val builder = InvalidRepositoryTriggerNameException.Builder()
        if (payload != null) {
            deserializeInvalidRepositoryTriggerNameExceptionError(builder, payload)
        }
        // Placed after the payload check so that it applies to both the parsed builder and the
        // empty one.
        builder.correctErrors()
        return builder.build()
    }
}
