/*
 * Turns an HTTP error response into a PullRequestStatusRequiredException. The whole body is read
 * and parsed into a builder by deserializePullRequestStatusRequiredExceptionError, and the builder
 * is then built.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.PullRequestStatusRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PullRequestStatusRequiredExceptionDeserializer : HttpDeserialize<PullRequestStatusRequiredException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PullRequestStatusRequiredException {
        val builder = PullRequestStatusRequiredException.Builder()
        // When readAll yields null, the parse step is skipped and the exception is built with no
        // fields set from the body.
        call.response.body.readAll()?.let { payload ->
            deserializePullRequestStatusRequiredExceptionError(builder, payload)
        }
        return builder.build()
    }
}
