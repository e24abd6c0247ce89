/*
 * Creates an InvalidApprovalRuleTemplateNameException from an error response. The payload goes to
 * deserializeInvalidApprovalRuleTemplateNameExceptionError, and then the builder is built; context
 * and call are not read.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidApprovalRuleTemplateNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidApprovalRuleTemplateNameExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidApprovalRuleTemplateNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidApprovalRuleTemplateNameException {
        val builder = InvalidApprovalRuleTemplateNameException.Builder()
        // A null payload leaves the builder empty, so the exception has no message.
        if (payload != null) {
            deserializeInvalidApprovalRuleTemplateNameExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
