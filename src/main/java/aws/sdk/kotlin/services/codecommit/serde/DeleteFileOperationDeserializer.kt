package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteFileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteFileOperationDeserializer : HttpDeserializer.NonStreaming<DeleteFileResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteFileResponse {
        // Failed statuses go to throwDeleteFileError before any body parsing is attempted.
        if (!call.response.status.isSuccess()) {
            throwDeleteFileError(context, call, payload)
        }

        val builder = DeleteFileResponse.Builder()
        // With no payload, the response comes from an empty builder, still passed through
        // correctErrors.
        if (payload != null) {
            deserializeDeleteFileOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
