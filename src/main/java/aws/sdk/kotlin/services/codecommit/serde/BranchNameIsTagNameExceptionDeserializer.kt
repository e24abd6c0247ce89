package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BranchNameIsTagNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class BranchNameIsTagNameExceptionDeserializer : HttpDeserializer.NonStreaming<BranchNameIsTagNameException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BranchNameIsTagNameException {
        val builder = BranchNameIsTagNameException.Builder()
        // Body parsing runs only when there is a payload. Otherwise the exception is built from
        // an empty builder.
        if (payload != null) {
            deserializeBranchNameIsTagNameExceptionError(builder, payload)
        }
        return builder.build()
    }
}
