/*
 * Reads a nested JSON object into a FileSizes value through a deserializer the caller provides,
 * taking base, destination and source as Long values and skipping any other member.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.FileSizes
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * A side that the file is absent from is absent here too, and stays null.
 */
internal fun deserializeFileSizesDocument(deserializer: Deserializer): FileSizes {
    val builder = FileSizes.Builder()
    val BASE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("base"))
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("destination"))
    val SOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("source"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASE_DESCRIPTOR)
        field(DESTINATION_DESCRIPTOR)
        field(SOURCE_DESCRIPTOR)
    }
    // Reading starts from the caller's current position, and the loop stops once
    // findNextFieldIndex returns null at the end of this object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // For {"base":120,"destination":130}, base is 120 and destination is 130; sizes
                // are read as Long, so values beyond Int range are kept.
                BASE_DESCRIPTOR.index -> builder.base = deserializeLong()
                DESTINATION_DESCRIPTOR.index -> builder.destination = deserializeLong()
                SOURCE_DESCRIPTOR.index -> builder.source = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
