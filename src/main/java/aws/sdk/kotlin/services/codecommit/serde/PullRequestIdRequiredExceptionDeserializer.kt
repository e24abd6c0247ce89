/*
 * Turns an error response into a PullRequestIdRequiredException. A new builder is filled from the
 * JSON body by the parsing function, then correctErrors runs and the exception is built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestIdRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PullRequestIdRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<PullRequestIdRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PullRequestIdRequiredException {
        val builder = PullRequestIdRequiredException.Builder()
        // A null body skips parsing, but correctErrors and build still run on the unfilled
        // builder.
        if (payload != null) {
            deserializePullRequestIdRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
