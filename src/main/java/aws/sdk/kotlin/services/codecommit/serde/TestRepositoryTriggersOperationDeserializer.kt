/*
 * Turns the HTTP response of a TestRepositoryTriggers call into a TestRepositoryTriggersResponse.
 * Non-success statuses go to throwTestRepositoryTriggersError, and success bodies are parsed into
 * the builder.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.TestRepositoryTriggersResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class TestRepositoryTriggersOperationDeserializer : HttpDeserializer.NonStreaming<TestRepositoryTriggersResponse> {
    public override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TestRepositoryTriggersResponse {
        // This check must come first, or an error body would be parsed as a normal response; the
        // error function returns Nothing, so control never reaches the builder after it.
        if (!call.response.status.isSuccess()) {
            throwTestRepositoryTriggersError(context, call, payload)
        }

        val builder = TestRepositoryTriggersResponse.Builder()
        if (payload != null) {
            deserializeTestRepositoryTriggersOperationBody(
                builder,
                payload
            )
        }
        builder.correctErrors()
        return builder.build()
    }
}
