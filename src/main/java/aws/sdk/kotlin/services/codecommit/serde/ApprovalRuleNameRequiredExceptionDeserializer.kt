/*
 * Builds an ApprovalRuleNameRequiredException from an HTTP error response, letting the JSON helper
 * fill the message when a body exists, then calling correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ApprovalRuleNameRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ApprovalRuleNameRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<ApprovalRuleNameRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ApprovalRuleNameRequiredException {
        val builder = ApprovalRuleNameRequiredException.Builder()
        // A null payload skips parsing, leaving the message null.
        if (payload != null) {
            deserializeApprovalRuleNameRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
