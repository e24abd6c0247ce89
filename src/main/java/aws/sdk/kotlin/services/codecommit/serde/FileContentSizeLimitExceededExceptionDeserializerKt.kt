/*
 * Reads a JSON error body into the FileContentSizeLimitExceededException builder passed in,
 * copying only the message field. The builder is filled in place and is not built here.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileContentSizeLimitExceededException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeFileContentSizeLimitExceededExceptionError(builder: FileContentSizeLimitExceededException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    val fieldIterator = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    loop@while (true) {
        // The loop ends when the iterator reports no further field (null). Any key other than
        // message goes to skipValue, which consumes its value so the reader stays aligned on the
        // next key.
        when (fieldIterator.findNextFieldIndex()) {
            MESSAGE_DESCRIPTOR.index -> builder.message = fieldIterator.deserializeString()
            null -> break@loop
            else -> fieldIterator.skipValue()
       }
    }
}
