package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.DeleteFileEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Writes one entry as a nested object into a serializer supplied by the caller, which owns the
 * output.
 */
fun serializeDeleteFileEntryDocument(serializer: Serializer, input: DeleteFileEntry) {
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILEPATH_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Unlike the request bodies, filePath is written with no null guard.
        field(FILEPATH_DESCRIPTOR, input.filePath)
        endStruct()
    }
}
