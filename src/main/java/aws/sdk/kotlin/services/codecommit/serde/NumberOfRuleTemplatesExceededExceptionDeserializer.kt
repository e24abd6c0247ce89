/*
 * Creates a NumberOfRuleTemplatesExceededException from an error response. When a payload exists,
 * its JSON message is parsed into the builder, which is then passed through correctErrors and
 * built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.NumberOfRuleTemplatesExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class NumberOfRuleTemplatesExceededExceptionDeserializer : HttpDeserializer.NonStreaming<NumberOfRuleTemplatesExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): NumberOfRuleTemplatesExceededException {
        val builder = NumberOfRuleTemplatesExceededException.Builder()
        if (payload != null) {
            deserializeNumberOfRuleTemplatesExceededExceptionError(builder, payload)
        }
        // This is reached even when the payload is null, so that case still builds an exception.
        builder.correctErrors()
        return builder.build()
    }
}
