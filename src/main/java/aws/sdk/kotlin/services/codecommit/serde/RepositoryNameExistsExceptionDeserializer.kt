/*
 * Builds a RepositoryNameExistsException from an HTTP error response by passing any body to
 * deserializeRepositoryNameExistsExceptionError. The builder is then corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryNameExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RepositoryNameExistsExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryNameExistsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RepositoryNameExistsException {
        val builder = RepositoryNameExistsException.Builder()
        // The helper is called only when a payload exists; otherwise the builder stays empty.
        if (payload != null) {
            deserializeRepositoryNameExistsExceptionError(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
