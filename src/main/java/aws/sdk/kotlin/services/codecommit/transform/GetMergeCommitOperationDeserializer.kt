/*
 * Reads a merge-commit reply. A non-success status is handed to throwGetMergeCommitError;
 * otherwise the body is parsed into a GetMergeCommitResponse builder.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetMergeCommitResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMergeCommitOperationDeserializer : HttpDeserialize<GetMergeCommitResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetMergeCommitResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetMergeCommitError(context, call)
        }
        val builder = GetMergeCommitResponse.Builder()
        // When readAll yields null the parse is skipped, and build() runs on a builder with
        // nothing set from the body.
        response.body.readAll()?.let { deserializeGetMergeCommitOperationBody(builder, it) }
        return builder.build()
    }
}
