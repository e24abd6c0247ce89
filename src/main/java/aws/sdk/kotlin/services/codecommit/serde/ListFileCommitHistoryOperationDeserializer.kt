/*
 * Turns the reply to a list-file-commit-history call into a response or an exception. Non-success
 * statuses go to throwListFileCommitHistoryError. Otherwise any body is parsed into a builder, and
 * correctErrors runs on that builder before build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ListFileCommitHistoryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListFileCommitHistoryOperationDeserializer : HttpDeserializer.NonStreaming<ListFileCommitHistoryResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListFileCommitHistoryResponse {
        if (!call.response.status.isSuccess()) {
            throwListFileCommitHistoryError(context, call, payload)
        }
        val builder = ListFileCommitHistoryResponse.Builder()
        if (payload != null) {
            deserializeListFileCommitHistoryOperationBody(builder, payload)
        }
        // correctErrors runs whether or not a payload was parsed, so it sees exactly what the body
        // supplied.
        builder.correctErrors()
        return builder.build()
    }
}
