/*
 * Copies the message field of a JSON error body into the FileEntryRequiredException builder it is
 * given. FileEntryRequiredExceptionDeserializer passes it non-null bytes and builds the exception
 * afterwards.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileEntryRequiredException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFileEntryRequiredExceptionError(builder: FileEntryRequiredException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    val fieldIterator = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    loop@while (true) {
        // Each message key seen overwrites the previous value. Null from findNextFieldIndex marks
        // the end of the object, and keys not in OBJ_DESCRIPTOR are skipped.
        when (fieldIterator.findNextFieldIndex()) {
            MESSAGE_DESCRIPTOR.index -> builder.message = fieldIterator.deserializeString()
            null -> break@loop
            else -> fieldIterator.skipValue()
       }
    }
}
