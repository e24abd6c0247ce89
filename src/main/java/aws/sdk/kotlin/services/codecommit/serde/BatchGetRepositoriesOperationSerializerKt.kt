/*
 * Encodes a BatchGetRepositoriesRequest as a JSON object body, writes repositoryNames as an array
 * of strings and returns the bytes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.BatchGetRepositoriesRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeBatchGetRepositoriesOperationBody(context: ExecutionContext, input: BatchGetRepositoriesRequest): ByteArray {
    val serializer = JsonSerializer()
    // SerialKind.List tells the serializer that this field holds a JSON array.
    val REPOSITORYNAMES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoryNames"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORYNAMES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list leaves the key out, so the body is {}; an empty list still writes
        // "repositoryNames":[].
        if (input.repositoryNames != null) {
            listField(REPOSITORYNAMES_DESCRIPTOR) {
                // Names are written in list order; e.g. ["a","b"] yields
                // {"repositoryNames":["a","b"]}.
                for (el0 in input.repositoryNames) {
                    serializeString(el0)
                }
            }
        }
    }
    return serializer.toByteArray()
}
