package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileContentSizeLimitExceededException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Fills the caller's builder in place from the JSON error body. Only "message" is read.
 */
internal fun deserializeFileContentSizeLimitExceededExceptionError(builder: FileContentSizeLimitExceededException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR_2 = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    val ret_object_1 = deserializer.deserializeStruct(OBJ_DESCRIPTOR_2)
    loop@while (true) {
        // Any other key goes to skipValue, so extra fields never fail parsing. A null index means
        // the object has no more fields.
        when (ret_object_1.findNextFieldIndex()) {
            MESSAGE_DESCRIPTOR.index -> builder.message = ret_object_1.deserializeString()
            null -> break@loop
            else -> ret_object_1.skipValue()
       }
    }
}
