/*
 * Encodes a GetRepositoryRequest as a JSON object whose only possible key is repositoryName.
 * JvmName fixes the name of the JVM class that holds these top-level functions.
 */
@file:JvmName("GetRepositoryOperationSerializerKt")

package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.GetRepositoryRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetRepositoryOperationBody(context: ExecutionContext, input: GetRepositoryRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptor's serial name is the exact JSON key written on the wire, and the descriptors
    // are rebuilt on every call.
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = run {
        val descriptorBuilder = SdkObjectDescriptor.Builder()
        descriptorBuilder.field(REPOSITORYNAME_DESCRIPTOR)
        descriptorBuilder.build()
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null repositoryName leaves the key out of the object entirely. A name such as "demo"
        // is written as {"repositoryName":"demo"}.
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
