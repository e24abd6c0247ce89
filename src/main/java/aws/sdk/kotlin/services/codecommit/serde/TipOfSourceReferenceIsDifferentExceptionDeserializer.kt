/*
 * Turns an error response into a TipOfSourceReferenceIsDifferentException; a present body is
 * parsed by deserializeTipOfSourceReferenceIsDifferentExceptionError into the builder, which is
 * then built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TipOfSourceReferenceIsDifferentException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TipOfSourceReferenceIsDifferentExceptionDeserializer : HttpDeserializer.NonStreaming<TipOfSourceReferenceIsDifferentException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TipOfSourceReferenceIsDifferentException {
        val builder = TipOfSourceReferenceIsDifferentException.Builder()
        if (payload != null) {
            deserializeTipOfSourceReferenceIsDifferentExceptionError(builder, payload)
        }
        // Runs on every path, so a null payload still produces an exception, with message left
        // unset.
        builder.correctErrors()
        return builder.build()
    }
}
