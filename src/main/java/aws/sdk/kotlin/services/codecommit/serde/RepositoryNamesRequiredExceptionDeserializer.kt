/*
 * Yields a RepositoryNamesRequiredException for an error response by passing a non-null body to
 * the JSON parsing function, then applying correctErrors and build.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryNamesRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RepositoryNamesRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryNamesRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RepositoryNamesRequiredException {
        val builder = RepositoryNamesRequiredException.Builder()
        // A missing body skips parsing; correctErrors and build still run in every case.
        if (payload != null) {
            deserializeRepositoryNamesRequiredExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
