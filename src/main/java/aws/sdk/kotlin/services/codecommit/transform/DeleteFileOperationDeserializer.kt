/*
 * Turns the HTTP response of a DeleteFile call into a DeleteFileResponse, sending failures down
 * the error path first.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.DeleteFileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll

public class DeleteFileOperationDeserializer() : HttpDeserialize<DeleteFileResponse> {
    public override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteFileResponse {
        val response = call.response
        // Any non-2xx status is passed to throwDeleteFileError before a builder is made.
        if (!response.status.isSuccess()) throwDeleteFileError(context, call)
        val builder = DeleteFileResponse.Builder()
        // When there is no body, the response is built from an empty builder.
        response.body.readAll()?.let {
            deserializeDeleteFileOperationBody(builder, it)
        }
        return builder.build()
    }
}
