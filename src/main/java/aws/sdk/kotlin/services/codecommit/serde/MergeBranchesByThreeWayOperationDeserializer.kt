package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.MergeBranchesByThreeWayResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class MergeBranchesByThreeWayOperationDeserializer : HttpDeserializer.NonStreaming<MergeBranchesByThreeWayResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MergeBranchesByThreeWayResponse {
        val response = call.response
        // A non-success status goes to the error path before any body parsing is attempted.
        if (!response.status.isSuccess()) {
            throwMergeBranchesByThreeWayError(context, call, payload)
        }

        val builder = MergeBranchesByThreeWayResponse.Builder()
        // A null payload skips parsing, so build runs on an unpopulated builder.
        if (payload != null) {
            deserializeMergeBranchesByThreeWayOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
