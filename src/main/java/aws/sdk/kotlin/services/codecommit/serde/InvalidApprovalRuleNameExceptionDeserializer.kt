/*
 * Produces an InvalidApprovalRuleNameException from an error response. The payload goes to
 * deserializeInvalidApprovalRuleNameExceptionError, and then the builder is built; context and
 * call are not used.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidApprovalRuleNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidApprovalRuleNameExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidApprovalRuleNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidApprovalRuleNameException {
        val builder = InvalidApprovalRuleNameException.Builder()
        // When there is no payload, nothing is parsed and the exception carries no message.
        if (payload != null) {
            deserializeInvalidApprovalRuleNameExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
