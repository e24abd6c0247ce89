/*
 * Turns the HTTP response of a BatchGetCommits call into a BatchGetCommitsResponse. A non-success
 * status goes to throwBatchGetCommitsError, which never returns; otherwise the body, if any, fills
 * a builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchGetCommitsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * <p>Returns information about the contents of one or more commits in a repository.</p>
 */
internal class BatchGetCommitsOperationDeserializer : HttpDeserializer.NonStreaming<BatchGetCommitsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchGetCommitsResponse  {
        if (!call.response.status.isSuccess()) {
            throwBatchGetCommitsError(context, call, payload)
        }

        val builder = BatchGetCommitsResponse.Builder()
        // A null payload yields a response with nothing set from the body, though correctErrors
        // still runs before build.
        if (payload != null) {
            deserializeBatchGetCommitsOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
