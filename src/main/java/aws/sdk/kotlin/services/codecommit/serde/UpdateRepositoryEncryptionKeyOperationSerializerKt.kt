/*
 * Turns an UpdateRepositoryEncryptionKeyRequest into JSON body bytes, writing kmsKeyId and
 * repositoryName as string fields. UpdateRepositoryEncryptionKeyOperationSerializer wraps the
 * result as the HTTP body.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryEncryptionKeyRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateRepositoryEncryptionKeyOperationBody(context: ExecutionContext, input: UpdateRepositoryEncryptionKeyRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on each call, and each one pairs a request member with its JSON
    // key.
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("kmsKeyId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KMSKEYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    // null members are left out of the JSON body
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // If both members are null, the output is still an empty JSON object rather than no bytes.
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
