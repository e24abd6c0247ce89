/*
 * Turns a GetPullRequestApprovalStatesRequest into the JSON bytes of the request body. Descriptors
 * map the two properties to the keys pullRequestId and revisionId, a struct is written with
 * whichever are set, and the serializer's buffer is returned.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestApprovalStatesRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeGetPullRequestApprovalStatesOperationBody(context: ExecutionContext, input: GetPullRequestApprovalStatesRequest): ByteArray {
    val serializer = JsonSerializer()
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val REVISIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUESTID_DESCRIPTOR)
        field(REVISIONID_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Null properties are skipped rather than written as null, so a request with only
        // pullRequestId set yields an object with that single key.
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
        input.revisionId?.let { field(REVISIONID_DESCRIPTOR, it) }
    }.endStruct()

    return serializer.toByteArray()
}
