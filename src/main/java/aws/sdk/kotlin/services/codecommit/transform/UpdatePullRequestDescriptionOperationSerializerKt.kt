/*
 * Encodes the update-description request as a JSON object with the keys description and
 * pullRequestId, and returns the bytes that the operation serializer places in the request body.
 */
package aws.sdk.kotlin.services.codecommit.transform

import aws.sdk.kotlin.services.codecommit.model.UpdatePullRequestDescriptionRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdatePullRequestDescriptionOperationBody(context: ExecutionContext, input: UpdatePullRequestDescriptionRequest): kotlin.ByteArray {
    val serializer = JsonSerializer()
    
    run {
        // The descriptors are rebuilt on each call, and their JsonSerialName values are the exact
        // keys written to the wire.
        val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
        val PULLREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pullRequestId"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(DESCRIPTION_DESCRIPTOR)
            field(PULLREQUESTID_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // Null properties are left out rather than written as JSON null, so a request with
            // only pullRequestId set produces an object holding just that key.
            input.description?.let{ field(DESCRIPTION_DESCRIPTOR, it) }
            input.pullRequestId?.let{ field(PULLREQUESTID_DESCRIPTOR, it) }
        }
    }

    // The bytes hold only what serializeStruct wrote above.
    return serializer.toByteArray()
}
