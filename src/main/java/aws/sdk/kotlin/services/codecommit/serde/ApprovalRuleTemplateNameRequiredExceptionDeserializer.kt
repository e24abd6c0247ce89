/*
 * Produces an ApprovalRuleTemplateNameRequiredException for an HTTP call and parses the JSON
 * payload into its builder when one is present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ApprovalRuleTemplateNameRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ApprovalRuleTemplateNameRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<ApprovalRuleTemplateNameRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ApprovalRuleTemplateNameRequiredException {
        // A new builder for each call means no state carries over from one response to the next.
        val builder = ApprovalRuleTemplateNameRequiredException.Builder()
        if (payload != null) {
            deserializeApprovalRuleTemplateNameRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        // The built exception is returned as a value, not thrown here.
        return builder.build()
    }
}
