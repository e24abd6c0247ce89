/*
 * Turns an error response into a RepositoryNotAssociatedWithPullRequestException. A present JSON
 * body is parsed into a new builder, after which correctErrors runs and the exception is built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryNotAssociatedWithPullRequestException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RepositoryNotAssociatedWithPullRequestExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryNotAssociatedWithPullRequestException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RepositoryNotAssociatedWithPullRequestException {
        val builder = RepositoryNotAssociatedWithPullRequestException.Builder()
        // For a null payload the parsing step is skipped, but correctErrors and build still run.
        if (payload != null) {
            deserializeRepositoryNotAssociatedWithPullRequestExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
