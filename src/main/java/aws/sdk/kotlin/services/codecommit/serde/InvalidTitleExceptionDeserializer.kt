/*
 * Builds the invalid-title exception from an error response: any payload is parsed into a new
 * builder, which is then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.InvalidTitleException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidTitleExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidTitleException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidTitleException {
        val builder = InvalidTitleException.Builder()
        if (payload != null) {
            deserializeInvalidTitleExceptionError(builder, payload)
        }
        // Applied after the optional parse, on every path.
        builder.correctErrors()
        return builder.build()
    }
}
