package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileDoesNotExistException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Parses the JSON error body into the given builder. "message" is the only field it maps.
 */
internal fun deserializeFileDoesNotExistExceptionError(builder: FileDoesNotExistException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR_2 = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    val ret_object_3 = deserializer.deserializeStruct(OBJ_DESCRIPTOR_2)
    loop@while (true) {
        // Unrecognised keys are skipped rather than rejected. A null index ends the loop once the
        // object is exhausted.
        when (ret_object_3.findNextFieldIndex()) {
            MESSAGE_DESCRIPTOR.index -> builder.message = ret_object_3.deserializeString()
            null -> break@loop
            else -> ret_object_3.skipValue()
       }
    }
}
