/*
 * Turns the HTTP reply of the comment-update call into an UpdateCommentResponse, sending failure
 * statuses to throwUpdateCommentError and success bodies to deserializeUpdateCommentOperationBody.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdateCommentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializer for UpdateCommentOperation
 */
public class UpdateCommentOperationDeserializer : HttpDeserialize<UpdateCommentResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateCommentResponse {
        // Non-success statuses go to the error handler before any builder is made, so an error
        // body is not parsed as a response.
        if (!call.response.status.isSuccess()) throwUpdateCommentError(context, call)

        val builder = UpdateCommentResponse.Builder()

        // When readAll yields null, no body parsing happens and the response is built from an
        // untouched builder.
        call.response.body.readAll()?.let { payload ->  
            deserializeUpdateCommentOperationBody(builder, payload)
        }

        return builder.build()
    }
}
