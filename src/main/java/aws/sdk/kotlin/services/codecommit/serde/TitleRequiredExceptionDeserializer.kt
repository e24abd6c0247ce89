/*
 * Creates a TitleRequiredException from an error response, parsing a present body with
 * deserializeTitleRequiredExceptionError into the builder and then building.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TitleRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TitleRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<TitleRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TitleRequiredException {
        val builder = TitleRequiredException.Builder()
        // A null payload skips parsing, and the exception is built with message unset.
        if (payload != null) {
            deserializeTitleRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
