/*
 * Builds a BlobIdDoesNotExistException for an HTTP call and parses the JSON payload into its
 * builder only when the payload is non-null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BlobIdDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class BlobIdDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<BlobIdDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BlobIdDoesNotExistException {
        val builder = BlobIdDoesNotExistException.Builder()
        if (payload != null) {
            deserializeBlobIdDoesNotExistExceptionError(builder, payload)
        }
        builder.correctErrors()
        // The exception goes back to the caller as a value; it is not thrown here.
        return builder.build()
    }
}
