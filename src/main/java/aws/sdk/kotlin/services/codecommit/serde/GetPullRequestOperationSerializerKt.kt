/*
 * Encodes a GetPullRequestRequest as a JSON object with a single pullRequestId key and returns the
 * bytes used as the HTTP body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.GetPullRequestRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetPullRequestOperationBody(context: ExecutionContext, input: GetPullRequestRequest): ByteArray {
    val serializer = JsonSerializer()
    val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLREQUESTID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null pullRequestId omits the key instead of writing JSON null, so the body is then an
        // object with no members.
        input.pullRequestId?.let { field(PULLREQUESTID_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
