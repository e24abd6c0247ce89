/*
 * Builds a ClientRequestTokenRequiredException from an HTTP response, parses a non-null JSON
 * payload into its builder, and finishes it with correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ClientRequestTokenRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ClientRequestTokenRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<ClientRequestTokenRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ClientRequestTokenRequiredException {
        val builder = ClientRequestTokenRequiredException.Builder()
        // Only the payload bytes feed parsing; the status and headers on call are not read here.
        if (payload != null) {
            deserializeClientRequestTokenRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
