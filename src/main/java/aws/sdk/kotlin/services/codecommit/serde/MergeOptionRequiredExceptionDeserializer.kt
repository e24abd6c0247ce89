/*
 * Produces a MergeOptionRequiredException from an error response, parsing the JSON body into the
 * builder only when a payload is present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergeOptionRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class MergeOptionRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<MergeOptionRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MergeOptionRequiredException {
        val builder = MergeOptionRequiredException.Builder()
        if (payload != null) {
            deserializeMergeOptionRequiredExceptionError(builder, payload)
        }
        // This runs after the optional parse, so it applies to both parsed and empty responses.
        builder.correctErrors()
        return builder.build()
    }
}
