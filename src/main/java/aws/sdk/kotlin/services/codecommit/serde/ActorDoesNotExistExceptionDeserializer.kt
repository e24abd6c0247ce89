/*
 * Converts an HTTP error response into an ActorDoesNotExistException: a new builder gets the
 * message from the JSON body if present, then correctErrors and build run.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ActorDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ActorDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<ActorDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ActorDoesNotExistException {
        val builder = ActorDoesNotExistException.Builder()
        // With no payload the message stays null, yet the exception is still built.
        if (payload != null) {
            deserializeActorDoesNotExistExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
