package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.PutFileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class PutFileOperationDeserializer : HttpDeserialize<PutFileResponse> {
    /**
     * A non-success status goes to throwPutFileError before the body is read, so error payloads
     * never reach the response parser.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutFileResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwPutFileError(context, call)
        val builder = PutFileResponse.Builder()
        // A null body skips parsing, and build() returns a response with every field left unset.
        response.body.readAll()?.let { deserializePutFileOperationBody(builder, it) }
        return builder.build()
    }
}
