/*
 * Turns the HTTP reply to a GetBlob call into a GetBlobResponse by checking the status first, then
 * filling a builder from the body bytes, correcting it and building it.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetBlobResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetBlobOperationDeserializer : HttpDeserializer.NonStreaming<GetBlobResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBlobResponse {
        // A non-success status goes to throwGetBlobError first, so the body is parsed only once
        // that call returns.
        if (!call.response.status.isSuccess()) throwGetBlobError(context, call, payload)
        val builder = GetBlobResponse.Builder()
        // With a null payload, parsing is skipped and the response is built from an untouched
        // builder.
        if (payload != null) deserializeGetBlobOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
