/*
 * Builds a RepositoryNameRequiredException from an error response. A present body is parsed into a
 * new builder, then correctErrors runs and the exception is built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryNameRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RepositoryNameRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryNameRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RepositoryNameRequiredException {
        val builder = RepositoryNameRequiredException.Builder()
        // With a null payload the parsing call is skipped, leaving the builder as constructed.
        if (payload != null) {
            deserializeRepositoryNameRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
