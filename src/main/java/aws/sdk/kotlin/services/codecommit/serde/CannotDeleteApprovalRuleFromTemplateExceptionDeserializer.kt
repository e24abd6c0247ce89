/*
 * Converts an HTTP error response into a CannotDeleteApprovalRuleFromTemplateException and reads
 * the JSON payload through deserializeCannotDeleteApprovalRuleFromTemplateExceptionError only when
 * it is non-null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CannotDeleteApprovalRuleFromTemplateException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CannotDeleteApprovalRuleFromTemplateExceptionDeserializer : HttpDeserializer.NonStreaming<CannotDeleteApprovalRuleFromTemplateException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CannotDeleteApprovalRuleFromTemplateException {
        // A new builder for each call gives each response its own exception object.
        val builder = CannotDeleteApprovalRuleFromTemplateException.Builder()
        if (payload != null) {
            deserializeCannotDeleteApprovalRuleFromTemplateExceptionError(builder, payload)
        }
        // Runs even when there is no payload, before build.
        builder.correctErrors()
        return builder.build()
    }
}
