package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetCommentReactionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetCommentReactionsOperationDeserializer : HttpDeserializer.NonStreaming<GetCommentReactionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetCommentReactionsResponse {
        // Non-success statuses never reach body parsing. The error path always throws.
        if (!call.response.status.isSuccess()) throwGetCommentReactionsError(context, call, payload)

        val builder = GetCommentReactionsResponse.Builder()
        // An absent body still returns a response; correctErrors fills the required list.
        if (payload != null) {
            deserializeGetCommentReactionsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
