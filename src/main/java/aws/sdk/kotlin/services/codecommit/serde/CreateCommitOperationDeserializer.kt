package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateCommitResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateCommitOperationDeserializer : HttpDeserializer.NonStreaming<CreateCommitResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateCommitResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwCreateCommitError(context, call, payload)

        val builder = CreateCommitResponse.Builder()
        // A null payload leaves every field unset on the builder instead of failing.
        if (payload != null) {
            deserializeCreateCommitOperationBody(builder, payload)
        }

        // correctErrors runs after parsing so required members missing from the body get default
        // values before build.
        builder.correctErrors()
        return builder.build()
    }
}
