package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UntagResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class UntagResourceOperationDeserializer : HttpDeserialize<UntagResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UntagResourceResponse {
        // throwUntagResourceError returns Nothing, so a non-success status never reaches the
        // builder. A successful response has no fields to read, so its body is ignored.
        if (!call.response.status.isSuccess()) {
            throwUntagResourceError(context, call)
        }
        
        val builder = UntagResourceResponse.Builder()
        
        return builder.build()
    }
}
