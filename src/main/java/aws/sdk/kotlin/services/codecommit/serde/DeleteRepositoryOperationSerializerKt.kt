/*
 * Encodes a delete-repository request as a JSON object with at most one member, repositoryName,
 * and returns the bytes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteRepositoryRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeDeleteRepositoryOperationBody(context: ExecutionContext, input: DeleteRepositoryRequest): ByteArray {
    val serializer = JsonSerializer()
    // run scopes the descriptors to this block, and they are rebuilt on each call.
    run {
        val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(REPOSITORYNAME_DESCRIPTOR)
        }
        // beginStruct and endStruct bracket the object, so a null repositoryName still gives an
        // object with no members.
        serializer.beginStruct(OBJ_DESCRIPTOR).apply {
            input.repositoryName?.also { field(REPOSITORYNAME_DESCRIPTOR, it) }
        }.endStruct()
    }
    return serializer.toByteArray()
}
