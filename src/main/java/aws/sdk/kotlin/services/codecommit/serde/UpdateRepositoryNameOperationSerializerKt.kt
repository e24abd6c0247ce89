/*
 * Writes an UpdateRepositoryNameRequest as a JSON object body with newName and oldName keys, using
 * field descriptors built afresh on each call.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryNameRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateRepositoryNameOperationBody(context: ExecutionContext, input: UpdateRepositoryNameRequest): ByteArray {
    val serializer = JsonSerializer()
    val NEWNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("newName"))
    val OLDNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("oldName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEWNAME_DESCRIPTOR)
        field(OLDNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null name is left out of the object rather than written as JSON null: newName "b" with
        // oldName null gives {"newName":"b"}.
        input.newName?.let { field(NEWNAME_DESCRIPTOR, it) }
        input.oldName?.let { field(OLDNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
