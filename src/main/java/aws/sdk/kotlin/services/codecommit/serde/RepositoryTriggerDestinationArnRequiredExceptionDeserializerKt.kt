/*
 * Parses a JSON error payload into a RepositoryTriggerDestinationArnRequiredException builder and
 * sets message when the object has a "message" key.
 * RepositoryTriggerDestinationArnRequiredExceptionDeserializer calls it only when a payload is
 * present.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.RepositoryTriggerDestinationArnRequiredException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRepositoryTriggerDestinationArnRequiredExceptionError(builder: RepositoryTriggerDestinationArnRequiredException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex yields the descriptor index of a known key, or null once the
            // object ends, which leaves the loop. Any unrecognized key falls to skipValue, so its
            // value is consumed and ignored.
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
