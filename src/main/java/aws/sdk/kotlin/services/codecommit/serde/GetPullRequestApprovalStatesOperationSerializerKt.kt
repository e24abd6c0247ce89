/*
 * Encodes a GetPullRequestApprovalStatesRequest as a JSON object that holds its pull request and
 * revision identifiers, and returns the bytes to use as the request body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestApprovalStatesRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetPullRequestApprovalStatesOperationBody(
    context: ExecutionContext,
    input: GetPullRequestApprovalStatesRequest,
): ByteArray {
    val serializer = JsonSerializer()
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val REVISIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionId"))
    // The object descriptor lists both fields, and each field descriptor pairs a string kind with
    // the JSON key written on the wire.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUESTID_DESCRIPTOR)
        field(REVISIONID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are skipped, so a missing identifier omits its key instead of writing a
        // JSON null.
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
        input.revisionId?.let { field(REVISIONID_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
