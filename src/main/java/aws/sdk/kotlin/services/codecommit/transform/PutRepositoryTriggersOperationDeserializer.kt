package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.PutRepositoryTriggersResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class PutRepositoryTriggersOperationDeserializer : HttpDeserialize<PutRepositoryTriggersResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutRepositoryTriggersResponse {
        val response = call.response
        // A non-success status goes to throwPutRepositoryTriggersError before the body is read, so
        // error payloads never reach the response parser.
        if (!response.status.isSuccess()) throwPutRepositoryTriggersError(context, call)
        val builder = PutRepositoryTriggersResponse.Builder()
        // A null body skips parsing, and build() then returns a response whose fields all stay
        // unset.
        response.body.readAll()?.let { deserializePutRepositoryTriggersOperationBody(builder, it) }
        return builder.build()
    }
}
