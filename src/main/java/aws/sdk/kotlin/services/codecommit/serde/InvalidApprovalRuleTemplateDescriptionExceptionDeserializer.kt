/*
 * Turns an error response into an InvalidApprovalRuleTemplateDescriptionException. The payload is
 * parsed by deserializeInvalidApprovalRuleTemplateDescriptionExceptionError, and then the builder
 * is built; context and call go unused.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidApprovalRuleTemplateDescriptionException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidApprovalRuleTemplateDescriptionExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidApprovalRuleTemplateDescriptionException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidApprovalRuleTemplateDescriptionException {
        val builder = InvalidApprovalRuleTemplateDescriptionException.Builder()
        // With no payload there is nothing to parse, and the exception is built without a message.
        if (payload != null) {
            deserializeInvalidApprovalRuleTemplateDescriptionExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
