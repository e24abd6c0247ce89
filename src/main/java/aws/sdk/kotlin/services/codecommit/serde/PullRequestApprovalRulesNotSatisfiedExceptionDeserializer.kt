/*
 * Builds a PullRequestApprovalRulesNotSatisfiedException from an error response. It starts a fresh
 * builder and fills it from the JSON payload when the payload is non-null, then corrects and
 * builds it. When the response has no body, the exception is still produced, only without a parsed
 * message.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.PullRequestApprovalRulesNotSatisfiedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PullRequestApprovalRulesNotSatisfiedExceptionDeserializer : HttpDeserializer.NonStreaming<PullRequestApprovalRulesNotSatisfiedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PullRequestApprovalRulesNotSatisfiedException {
        val builder = PullRequestApprovalRulesNotSatisfiedException.Builder()
        // No payload means no parse; the exception is then built from the empty builder.
        if (payload != null) {
            deserializePullRequestApprovalRulesNotSatisfiedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
