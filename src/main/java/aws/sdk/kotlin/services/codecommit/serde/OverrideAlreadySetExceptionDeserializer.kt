/*
 * Builds an OverrideAlreadySetException from an error response, parsing the JSON body into the
 * builder when a payload is present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.OverrideAlreadySetException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class OverrideAlreadySetExceptionDeserializer : HttpDeserializer.NonStreaming<OverrideAlreadySetException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): OverrideAlreadySetException {
        val builder = OverrideAlreadySetException.Builder()
        if (payload != null) {
            deserializeOverrideAlreadySetExceptionError(builder, payload)
        }
        // This runs for both parsed and body-less responses before build.
        builder.correctErrors()
        return builder.build()
    }
}
