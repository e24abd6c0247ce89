/*
 * Maps an UpdateRepositoryDescription HTTP response to its result. A non-success status goes to
 * throwUpdateRepositoryDescriptionError, which always throws. A success status yields an empty
 * response, and the body is not read.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryDescriptionResponse
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

@OptIn(InternalApi::class)
internal class UpdateRepositoryDescriptionOperationDeserializer : HttpDeserializer.NonStreaming<UpdateRepositoryDescriptionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateRepositoryDescriptionResponse {
        return if (!call.response.status.isSuccess()) {
            throwUpdateRepositoryDescriptionError(context, call, payload)
        } else {
            val builder = UpdateRepositoryDescriptionResponse.Builder()
            // correctErrors runs on the builder before build, since the success path sets no
            // fields from the body.
            builder.correctErrors()
            builder.build()
        }
    }
}
