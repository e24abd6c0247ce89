/*
 * Maps an HTTP error response to an ApprovalRuleTemplateDoesNotExistException: the body, if any,
 * is parsed as JSON into the builder's message, and correctErrors then build finish it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ApprovalRuleTemplateDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ApprovalRuleTemplateDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<ApprovalRuleTemplateDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ApprovalRuleTemplateDoesNotExistException {
        val builder = ApprovalRuleTemplateDoesNotExistException.Builder()
        // Guards the parse; with a null payload the exception is built with a null message.
        if (payload != null) {
            deserializeApprovalRuleTemplateDoesNotExistExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
