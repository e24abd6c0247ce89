/*
 * Produces a RestrictedSourceFileException from an error response: a fresh builder, an optional
 * JSON parse through deserializeRestrictedSourceFileExceptionError, then build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RestrictedSourceFileException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RestrictedSourceFileExceptionDeserializer : HttpDeserializer.NonStreaming<RestrictedSourceFileException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RestrictedSourceFileException {
        val builder = RestrictedSourceFileException.Builder()
        // An absent body skips parsing, leaving the builder as created so message stays unset.
        if (payload != null) {
            deserializeRestrictedSourceFileExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
