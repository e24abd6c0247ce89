/*
 * Encodes a GetPullRequestOverrideState request as a JSON object holding pullRequestId and
 * revisionId, to be used as the POST body built by GetPullRequestOverrideStateOperationSerializer.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestOverrideStateRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeGetPullRequestOverrideStateOperationBody(context: ExecutionContext, input: GetPullRequestOverrideStateRequest): ByteArray {
    val serializer = JsonSerializer()
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val REVISIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUESTID_DESCRIPTOR)
        field(REVISIONID_DESCRIPTOR)
    }

    // Null fields are omitted rather than written as null, so a request with neither ID set
    // encodes as an empty object; endStruct must run before toByteArray so that the object is
    // closed.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
        input.revisionId?.let { field(REVISIONID_DESCRIPTOR, it) }
        endStruct()
    }
    return serializer.toByteArray()
}
