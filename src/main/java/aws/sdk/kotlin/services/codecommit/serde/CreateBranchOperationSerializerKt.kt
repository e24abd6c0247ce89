/*
 * Encodes a CreateBranchRequest as a JSON object holding branchName, commitId and repositoryName
 * as strings. Only the properties that are non-null are written, and the encoded bytes are
 * returned.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.CreateBranchRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateBranchOperationBody(context: ExecutionContext, input: CreateBranchRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs the string kind with its JSON key. The descriptors are local values,
    // so they are recreated on every call.
    val BRANCHNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("branchName"))
    val COMMITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("commitId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BRANCHNAME_DESCRIPTOR)
        field(COMMITID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property produces no key at all. For example, a request with branchName and
        // repositoryName but no commitId yields an object with only those two keys.
        input.branchName?.let { field(BRANCHNAME_DESCRIPTOR, it) }
        input.commitId?.let { field(COMMITID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
