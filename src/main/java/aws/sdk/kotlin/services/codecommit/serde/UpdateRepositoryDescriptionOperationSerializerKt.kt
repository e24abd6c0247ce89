/*
 * Turns an UpdateRepositoryDescriptionRequest into the JSON bytes sent as the request body. Its
 * two string members become the JSON keys repositoryDescription and repositoryName.
 */
package aws.sdk.kotlin.services.codecommit.serde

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
    // The object descriptor lists both field descriptors, so serializeStruct knows the shape of
    // the object it writes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORYDESCRIPTION_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    // null members are left out of the JSON body
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // For example, a request with only repositoryName set yields a JSON object holding just
        // the repositoryName key, with no repositoryDescription key.
        input.repositoryDescription?.let { field(REPOSITORYDESCRIPTION_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    // The context argument is never read, so the bytes depend on input alone.
    return serializer.toByteArray()
}
