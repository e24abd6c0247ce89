/*
 * Turns an HTTP error response into an ApprovalRuleTemplateInUseException by filling its builder
 * from the JSON body, when there is one, and then building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ApprovalRuleTemplateInUseException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ApprovalRuleTemplateInUseExceptionDeserializer : HttpDeserializer.NonStreaming<ApprovalRuleTemplateInUseException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ApprovalRuleTemplateInUseException {
        val builder = ApprovalRuleTemplateInUseException.Builder()
        // A null payload skips JSON parsing, so the builder's fields stay untouched before
        // correctErrors and build run.
        if (payload != null) {
            deserializeApprovalRuleTemplateInUseExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
