/*
 * Builds a FileDoesNotExistException from an HTTP error response. A fresh builder is filled from
 * the body when a payload exists, then correctErrors and build produce the exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileDoesNotExistException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class FileDoesNotExistExceptionDeserializer : HttpDeserializer.NonStreaming<FileDoesNotExistException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): FileDoesNotExistException {
        val builder = FileDoesNotExistException.Builder()
        // With a null payload nothing is parsed.
        payload?.let {  deserializeFileDoesNotExistExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
