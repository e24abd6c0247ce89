package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetCommentReactionsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetCommentReactionsOperationDeserializer : HttpDeserialize<GetCommentReactionsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetCommentReactionsResponse {
        val response = call.response
        // Non-success statuses never reach body parsing. The error path reads the body itself and
        // always throws.
        if (!response.status.isSuccess()) throw throwGetCommentReactionsError(context, call)

        val builder = GetCommentReactionsResponse.Builder()

        val payload = response.body.readAll()
        // An absent body still returns a response, built with every field left unset.
        if (payload != null) {
            deserializeGetCommentReactionsOperationBody(builder, payload)
        }
        return builder.build()
    }
}
