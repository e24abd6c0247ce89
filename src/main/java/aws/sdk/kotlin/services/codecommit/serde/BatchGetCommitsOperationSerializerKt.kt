/*
 * Writes a BatchGetCommitsRequest as one JSON object, with commitIds as an array of strings and
 * repositoryName as a string, and returns the encoded bytes.
 */
@file:JvmName("BatchGetCommitsOperationSerializerKt")

package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchGetCommitsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeBatchGetCommitsOperationBody(context: ExecutionContext, input: BatchGetCommitsRequest): ByteArray {
    val serializer = JsonSerializer()
    val COMMITIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("commitIds"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITIDS_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null commitIds leaves the key out, while an empty list still writes an empty array.
        if (input.commitIds != null) {
            listField(COMMITIDS_DESCRIPTOR) {
                for (el0 in input.commitIds) {
                    serializeString(el0)
                }
            }
        }
        // repositoryName is written only when it is non-null; when both fields are null, the
        // result is an empty JSON object.
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
