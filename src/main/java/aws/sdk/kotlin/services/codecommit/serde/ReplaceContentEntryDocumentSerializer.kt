/*
 * Writes a ReplaceContentEntry into a caller-supplied serializer as one JSON object with up to
 * four keys. Any null property is left out rather than written as null.
 */
package aws.sdk.kotlin.services.codecommit.serde

import aws.sdk.kotlin.services.codecommit.model.ReplaceContentEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.util.encodeBase64String

/**
 * The content goes out as base64 text; enums as their wire strings.
 */
internal fun serializeReplaceContentEntryDocument(serializer: Serializer, input: ReplaceContentEntry) {
    val CONTENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("content"))
    val FILEMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("fileMode"))
    val FILEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filePath"))
    val REPLACEMENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("replacementType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENT_DESCRIPTOR)
        field(FILEMODE_DESCRIPTOR)
        field(FILEPATH_DESCRIPTOR)
        field(REPLACEMENTTYPE_DESCRIPTOR)
    }
    // Keys are emitted in the order the properties are checked here, with content first.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // For example, the three bytes of "abc" are sent as "YWJj".
        input.content?.let { field(CONTENT_DESCRIPTOR, it.encodeBase64String()) }
        input.fileMode?.let { field(FILEMODE_DESCRIPTOR, it.value) }
        input.filePath?.let { field(FILEPATH_DESCRIPTOR, it) }
        // With only replacementType set, the output is a single-key object holding that enum's
        // wire string.
        input.replacementType?.let { field(REPLACEMENTTYPE_DESCRIPTOR, it.value) }
    }
}
