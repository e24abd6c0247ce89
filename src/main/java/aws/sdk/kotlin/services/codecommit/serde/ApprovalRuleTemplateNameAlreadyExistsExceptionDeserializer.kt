/*
 * Builds an ApprovalRuleTemplateNameAlreadyExistsException from an HTTP response by passing body
 * parsing to deserializeApprovalRuleTemplateNameAlreadyExistsExceptionError, then finishing the
 * builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ApprovalRuleTemplateNameAlreadyExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ApprovalRuleTemplateNameAlreadyExistsExceptionDeserializer : HttpDeserializer.NonStreaming<ApprovalRuleTemplateNameAlreadyExistsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ApprovalRuleTemplateNameAlreadyExistsException {
        val builder = ApprovalRuleTemplateNameAlreadyExistsException.Builder()
        if (payload != null) {
            deserializeApprovalRuleTemplateNameAlreadyExistsExceptionError(builder, payload)
        }
        // Runs whether or not a payload arrived, so a response with no body still yields an
        // exception object, just without a parsed message.
        builder.correctErrors()
        return builder.build()
    }
}
