/*
 * Produces an ApprovalRuleTemplateContentRequiredException for an HTTP error reply: a new builder,
 * an optional JSON parse of the body into its message, then correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ApprovalRuleTemplateContentRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ApprovalRuleTemplateContentRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<ApprovalRuleTemplateContentRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ApprovalRuleTemplateContentRequiredException {
        val builder = ApprovalRuleTemplateContentRequiredException.Builder()
        if (payload != null) {
            deserializeApprovalRuleTemplateContentRequiredExceptionError(builder, payload)
        }
        // Runs even when nothing was parsed, so the same builder steps apply to an empty reply.
        builder.correctErrors()
        return builder.build()
    }
}
