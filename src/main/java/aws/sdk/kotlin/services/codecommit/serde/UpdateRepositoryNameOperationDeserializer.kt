/*
 * Turns the UpdateRepositoryName HTTP reply into a response object. An error status goes to
 * throwUpdateRepositoryNameError, and a success yields a builder with nothing set.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryNameResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateRepositoryNameOperationDeserializer : HttpDeserializer.NonStreaming<UpdateRepositoryNameResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateRepositoryNameResponse {
        val builder = UpdateRepositoryNameResponse.Builder()
        if (!call.response.status.isSuccess()) {
            throwUpdateRepositoryNameError(context, call, payload)
        }
        // The payload is never read on success, so the response carries no fields taken from the
        // body.
        builder.correctErrors()
        return builder.build()
    }
}
