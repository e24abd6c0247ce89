/*
 * Writes one DeleteFileEntry as a JSON object with a single filePath key into a serializer the
 * caller supplies, so the entry can sit inside a larger document; this function neither returns
 * nor finishes any bytes.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteFileEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeleteFileEntryDocument(serializer: Serializer, input: DeleteFileEntry) {
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILEPATH_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // filePath is written without a null check, unlike the optional fields in the branch body.
        field(FILEPATH_DESCRIPTOR, input.filePath)
    }
}
