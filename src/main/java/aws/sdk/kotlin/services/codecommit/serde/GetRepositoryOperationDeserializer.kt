/*
 * Converts a GetRepository HTTP response into a GetRepositoryResponse, and hands any non-success
 * status to throwGetRepositoryError, which never returns.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetRepositoryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetRepositoryOperationDeserializer : HttpDeserializer.NonStreaming<GetRepositoryResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetRepositoryResponse {
        if (!call.response.status.isSuccess()) throwGetRepositoryError(context, call, payload)

        val builder = GetRepositoryResponse.Builder()
        // A null payload skips body parsing and leaves the builder with no fields read;
        // correctErrors is still applied before build.
        if (payload != null) {
            deserializeGetRepositoryOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
