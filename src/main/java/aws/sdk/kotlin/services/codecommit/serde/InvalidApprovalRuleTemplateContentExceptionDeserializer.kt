/*
 * Builds an InvalidApprovalRuleTemplateContentException by handing the payload to
 * deserializeInvalidApprovalRuleTemplateContentExceptionError and then building. The context and
 * call arguments are not read.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidApprovalRuleTemplateContentException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidApprovalRuleTemplateContentExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidApprovalRuleTemplateContentException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidApprovalRuleTemplateContentException {
        val builder = InvalidApprovalRuleTemplateContentException.Builder()
        // A null payload skips parsing, so the built exception has no message from the body.
        if (payload != null) {
            deserializeInvalidApprovalRuleTemplateContentExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
