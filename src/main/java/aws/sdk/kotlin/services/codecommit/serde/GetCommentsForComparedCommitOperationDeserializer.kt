/*
 * Turns a finished CodeCommit HTTP call into a GetCommentsForComparedCommitResponse, sending
 * non-success statuses to the error path and successful bodies to the body parser.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetCommentsForComparedCommitResponse
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

@InternalApi
public class GetCommentsForComparedCommitOperationDeserializer : HttpDeserializer.NonStreaming<GetCommentsForComparedCommitResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetCommentsForComparedCommitResponse =
        if (!call.response.status.isSuccess()) {
            // Any non-success status takes this branch, and the payload is passed on unchanged,
            // even when it is null.
            throwGetCommentsForComparedCommitError(context, call, payload)
        } else {
            // The builder block runs with the response builder as this, which the body parser
            // fills in.
            GetCommentsForComparedCommitResponse {
                // A body that reads as null is parsed as an empty payload instead.
                deserializeGetCommentsForComparedCommitOperationBody(this, payload ?: ByteArray(0))
            }
        }
}
