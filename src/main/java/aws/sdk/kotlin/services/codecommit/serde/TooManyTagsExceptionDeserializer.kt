/*
 * Builds a TooManyTagsException from an error response: a new builder, a parse of the body by
 * deserializeTooManyTagsExceptionError when the payload is non-null, then build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TooManyTagsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TooManyTagsExceptionDeserializer : HttpDeserializer.NonStreaming<TooManyTagsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TooManyTagsException {
        val builder = TooManyTagsException.Builder()
        if (payload != null) {
            deserializeTooManyTagsExceptionError(builder, payload)
        }
        // Runs on both paths before build, including when no body was parsed.
        builder.correctErrors()
        return builder.build()
    }
}
