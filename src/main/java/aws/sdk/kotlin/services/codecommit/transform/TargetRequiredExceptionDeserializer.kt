/*
 * Maps an error HTTP response to a TargetRequiredException, reading the full body and passing it
 * to deserializeTargetRequiredExceptionError to fill the builder.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.TargetRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TargetRequiredExceptionDeserializer : HttpDeserialize<TargetRequiredException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): TargetRequiredException {
        val response = call.response
        val builder = TargetRequiredException.Builder()
        val payload = response.body.readAll()
        // A null body skips parsing, so the exception is built from a builder with nothing set.
        if (payload != null) {
            deserializeTargetRequiredExceptionError(builder, payload)
        }
        return builder.build()
    }
}
