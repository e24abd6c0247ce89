package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.BranchNameIsTagNameException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class BranchNameIsTagNameExceptionDeserializer : HttpDeserialize<BranchNameIsTagNameException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): BranchNameIsTagNameException {
        val builder = BranchNameIsTagNameException.Builder()
        val payload = call.response.body.readAll()
        // Body parsing runs only when readAll returns bytes. Otherwise the exception is built from
        // an empty builder.
        if (payload != null) {
            deserializeBranchNameIsTagNameExceptionError(builder, payload)
        }
        return builder.build()
    }
}
