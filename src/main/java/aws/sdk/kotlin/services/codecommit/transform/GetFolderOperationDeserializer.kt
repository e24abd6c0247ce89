package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetFolderResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns a GetFolder HTTP reply into GetFolderResponse, or sends error statuses to the error
 * handler.
 */
class GetFolderOperationDeserializer : HttpDeserialize<GetFolderResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetFolderResponse {
        val response = call.response
        // Non-success statuses go to the error path before any body is read.
        if (!response.status.isSuccess()) {
            throwGetFolderError(context, call)
        }
        val builder = GetFolderResponse.Builder()
        // With no body, the response is built with every field unset.
        response.body.readAll()?.let { deserializeGetFolderOperationBody(builder, it) }
        return builder.build()
    }
}
