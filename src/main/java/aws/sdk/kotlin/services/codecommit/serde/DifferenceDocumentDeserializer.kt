/*
 * Reads one JSON object into a Difference. afterBlob and beforeBlob are nested objects, and each
 * is passed to deserializeBlobMetadataDocument using the same deserializer. changeType is read as
 * a string and converted through ChangeTypeEnum.fromValue. Keys that match no registered
 * descriptor are skipped, and the loop ends when no fields remain.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ChangeTypeEnum
import aws.sdk.kotlin.services.codecommit.model.Difference
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeDifferenceDocument(deserializer: Deserializer): Difference {
    val builder = Difference.Builder()
    val AFTERBLOB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("afterBlob"))
    val BEFOREBLOB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("beforeBlob"))
    val CHANGETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("changeType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTERBLOB_DESCRIPTOR)
        field(BEFOREBLOB_DESCRIPTOR)
        field(CHANGETYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested reader consumes the whole blob object before control returns here.
                // That is why the next findNextFieldIndex starts at the parent's next key.
                AFTERBLOB_DESCRIPTOR.index -> builder.afterBlob = deserializeBlobMetadataDocument(deserializer)
                BEFOREBLOB_DESCRIPTOR.index -> builder.beforeBlob = deserializeBlobMetadataDocument(deserializer)
                CHANGETYPE_DESCRIPTOR.index -> builder.changeType = ChangeTypeEnum.fromValue(deserializeString())
                // When a file only exists on one side of the change, the missing blob key never
                // matches, and that builder field is left unset.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
