/*
 * Encodes an UpdateRepositoryDescriptionRequest as a JSON object with the keys
 * repositoryDescription and repositoryName. The field descriptors are rebuilt on every call and
 * registered in the object descriptor. After that, serializeStruct writes each field that is
 * present.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdateRepositoryDescriptionRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateRepositoryDescriptionOperationBody(context: ExecutionContext, input: UpdateRepositoryDescriptionRequest): ByteArray {
    val serializer = JsonSerializer()
    val REPOSITORYDESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryDescription"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORYDESCRIPTION_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is omitted, not written as JSON null. For example, if only
        // repositoryName is "repo", the output is {"repositoryName":"repo"}.
        input.repositoryDescription?.let { field(REPOSITORYDESCRIPTION_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
