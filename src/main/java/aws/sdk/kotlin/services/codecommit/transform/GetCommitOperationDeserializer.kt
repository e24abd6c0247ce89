/*
 * Turns a GetCommit HTTP response into a GetCommitResponse: a non-success status goes to
 * throwGetCommitError, which always throws; otherwise the whole body is read and parsed into a
 * builder, which is then built.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetCommitResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetCommitOperationDeserializer : HttpDeserialize<GetCommitResponse> {
    public override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetCommitResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetCommitError(context, call)
        }
        val builder = GetCommitResponse.Builder()
        val payload = response.body.readAll()
        // A null body skips parsing, so the built response has no commit set.
        if (payload != null) {
            deserializeGetCommitOperationBody(builder, payload)
        }
        return builder.build()
    }
}
