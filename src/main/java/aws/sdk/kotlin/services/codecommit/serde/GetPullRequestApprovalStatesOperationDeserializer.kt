/*
 * Reads the HTTP response of a pull-request approval-states call into a
 * GetPullRequestApprovalStatesResponse. A non-success status is handed to the shared error
 * thrower, which never returns. Otherwise deserializeGetPullRequestApprovalStatesOperationBody
 * fills a builder in place from the JSON body, and only then is the builder corrected and built.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.Approval
import aws.sdk.kotlin.services.codecommit.model.GetPullRequestApprovalStatesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetPullRequestApprovalStatesOperationDeserializer : HttpDeserializer.NonStreaming<GetPullRequestApprovalStatesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetPullRequestApprovalStatesResponse {
        // GetPullRequestOverrideState answers with the same errors (a pull request id and a
        // revision id, checked the same way), so its error mapping serves here too.
        if (!call.response.status.isSuccess()) {
            throwGetPullRequestOverrideStateError(context, call, payload)
        }

        val builder = GetPullRequestApprovalStatesResponse.Builder()
        // A null payload skips body parsing, which leaves approvals unset on the builder.
        if (payload != null) {
            deserializeGetPullRequestApprovalStatesOperationBody(builder, payload)
        }
        // This runs after parsing, so it sees any value the body supplied.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeGetPullRequestApprovalStatesOperationBody(builder: GetPullRequestApprovalStatesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPROVALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("approvals"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVALS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A repeated approvals key replaces the earlier list, and an empty array yields an
                // empty list rather than null.
                APPROVALS_DESCRIPTOR.index -> builder.approvals = deserializer.deserializeList(APPROVALS_DESCRIPTOR) {
                    val col0 = mutableListOf<Approval>()
                    while (hasNextElement()) {
                        // A null element fails the whole response with DeserializationException
                        // instead of being dropped; for example, [{...}, null] raises an error
                        // rather than returning one approval.
                        val el0 = if (nextHasValue()) deserializeApprovalDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'approvals'.")
                        col0.add(el0)
                    }
                    col0
                }
                // A null index means the object has ended; keys other than approvals are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
