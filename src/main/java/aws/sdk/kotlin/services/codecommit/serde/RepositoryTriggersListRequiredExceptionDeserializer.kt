/*
 * Turns an error response into a RepositoryTriggersListRequiredException. It makes an empty
 * builder, lets deserializeRepositoryTriggersListRequiredExceptionError fill it from the JSON body
 * when a body exists, then builds the exception.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggersListRequiredException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RepositoryTriggersListRequiredExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryTriggersListRequiredException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RepositoryTriggersListRequiredException {
        val builder = RepositoryTriggersListRequiredException.Builder()
        if (payload != null) {
            deserializeRepositoryTriggersListRequiredExceptionError(builder, payload)
        }
        // Runs on both paths, so a null payload still yields a built exception with message unset.
        builder.correctErrors()
        return builder.build()
    }
}
